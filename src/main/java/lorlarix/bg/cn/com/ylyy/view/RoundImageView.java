/*
 * Clips the image to a rounded rectangle that covers the whole view, rebuilding the path on each
 * draw so it follows size changes. The subclasses in this package only replace radius in their
 * constructors.
 */
package lorlarix.bg.cn.com.ylyy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：把图片裁成圆角矩形来显示，圆角半径默认8dp。
 */
public class RoundImageView extends ImageView {
    private Path mPath = new Path();
    private RectF mRect = new RectF();
    /**
     * In pixels; protected so a subclass can overwrite the 8dp default right after this
     * constructor sets it.
     */
    protected float radius;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
