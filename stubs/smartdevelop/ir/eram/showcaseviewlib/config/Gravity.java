/*
 * Stand-in for the GuideView showcase library's config.Gravity: where the guide's message sits.
 * center puts it in the middle across the screen.
 */
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum Gravity {
    center
}
