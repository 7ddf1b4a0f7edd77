/*
 * Stand-in for the GuideView showcase library's listener.GuideListener: told when a guide closes,
 * with the guide's target view.
 */
package smartdevelop.ir.eram.showcaseviewlib.listener;

import android.view.View;

public interface GuideListener {
    void onDismiss(View view);
}
