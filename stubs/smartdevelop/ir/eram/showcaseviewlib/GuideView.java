/*
 * Stand-in for the GuideView showcase library (smartdevelop.ir.eram.showcaseviewlib), which isn't
 * served here: a small working replacement. show() dims the activity, frames the target view and
 * puts the message beside it; a touch closes the guide as its DismissType says and calls the
 * GuideListener with the target view.
 */
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class GuideView extends FrameLayout {
    private final View mTargetView;
    private final Gravity mGravity;
    private final DismissType mDismissType;
    private final GuideListener mGuideListener;
    private final TextView mMessageView;
    private final Rect mTargetRect = new Rect();
    private final Paint mFramePaint = new Paint();
    private final int mGap;

    private GuideView(Builder builder) {
        super(builder.mContext);
        mTargetView = builder.mTargetView;
        mGravity = builder.mGravity;
        mDismissType = builder.mDismissType;
        mGuideListener = builder.mGuideListener;
        float density = getResources().getDisplayMetrics().density;
        mGap = (int) (12 * density);
        setBackgroundColor(Color.argb(0xB3, 0, 0, 0));
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * density);
        mMessageView = new TextView(builder.mContext);
        mMessageView.setText(builder.mContentText);
        mMessageView.setTextColor(Color.BLACK);
        mMessageView.setBackgroundColor(Color.WHITE);
        mMessageView.setPadding(mGap, mGap, mGap, mGap);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(mGap, 0, mGap, 0);
        addView(mMessageView, params);
    }

    /**
     * Puts the guide over the whole window of the activity it was built for.
     */
    public void show() {
        ViewGroup decorView = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decorView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Places the message beside the target again, for when the target has moved.
     */
    public void updateGuideViewLocation() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] target = new int[2];
        int[] self = new int[2];
        mTargetView.getLocationInWindow(target);
        getLocationInWindow(self);
        mTargetRect.set(target[0] - self[0], target[1] - self[1],
                target[0] - self[0] + mTargetView.getWidth(), target[1] - self[1] + mTargetView.getHeight());
        int width = mMessageView.getMeasuredWidth();
        int height = mMessageView.getMeasuredHeight();
        // Gravity.center: the message is centred across the screen.
        int x = mGravity == Gravity.center ? (getWidth() - width) / 2 : mTargetRect.left;
        // Below a target in the upper half of the screen, above one in the lower half.
        int y = mTargetRect.centerY() < getHeight() / 2 ? mTargetRect.bottom + mGap : mTargetRect.top - mGap - height;
        y = Math.max(0, Math.min(y, getHeight() - height));
        mMessageView.layout(x, y, x + width, y + height);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.drawRect(mTargetRect, mFramePaint);
    }

    /**
     * The guide takes every touch while it shows. DismissType.outside closes it when a touch ends
     * off the message.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mDismissType == DismissType.outside
                && !isOnMessage(event)) {
            dismiss();
        }
        return true;
    }

    private boolean isOnMessage(MotionEvent event) {
        return event.getX() >= mMessageView.getLeft() && event.getX() < mMessageView.getRight()
                && event.getY() >= mMessageView.getTop() && event.getY() < mMessageView.getBottom();
    }

    private void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
        if (mGuideListener != null) {
            mGuideListener.onDismiss(mTargetView);
        }
    }

    public static class Builder {
        private final Context mContext;
        private String mContentText;
        private Gravity mGravity = Gravity.center;
        private DismissType mDismissType = DismissType.outside;
        private View mTargetView;
        private GuideListener mGuideListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setContentText(String contentText) {
            mContentText = contentText;
            return this;
        }

        public Builder setGravity(Gravity gravity) {
            mGravity = gravity;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            mDismissType = dismissType;
            return this;
        }

        public Builder setTargetView(View targetView) {
            mTargetView = targetView;
            return this;
        }

        public Builder setGuideListener(GuideListener guideListener) {
            mGuideListener = guideListener;
            return this;
        }

        public GuideView build() {
            return new GuideView(this);
        }
    }
}
