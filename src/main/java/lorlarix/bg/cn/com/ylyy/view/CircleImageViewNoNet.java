/*
 * Draws the image clipped to a circle centered in the view, with a diameter equal to the shorter
 * side, so a non-square view shows a circle with empty strips on its longer sides.
 */
package lorlarix.bg.cn.com.ylyy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：把图片裁成控件内切的圆来显示。
 */
public class CircleImageViewNoNet extends ImageView {
    private Path mPath = new Path();

    public CircleImageViewNoNet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // The path is rebuilt on every draw so it follows size changes: a 200×100 view gets a
        // circle of radius 50 centered at (100, 50).
        mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
