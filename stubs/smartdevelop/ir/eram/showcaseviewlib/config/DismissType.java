/*
 * Stand-in for the GuideView showcase library's config.DismissType: which touch closes a guide.
 * outside closes it on a touch anywhere but its message.
 */
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum DismissType {
    outside
}
