// Stand-in for the youyi drawing SDK's DrawViewSDK (not served): a dialog with a canvas that touch draws
// on; its button returns the drawing, cancelling returns (false, null).
package com.youyi.drawsdklibrary.SDK;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class DrawViewSDK {
    private static final DrawViewSDK sInstance = new DrawViewSDK();

    public interface OnBitmapListener {
        void result(boolean isSuccess, Bitmap bitmap);
    }

    public static DrawViewSDK getInstance() {
        return sInstance;
    }

    public void startDraw(Context context, OnBitmapListener listener) {
        Dialog dialog = new Dialog(context);
        Path path = new Path();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        View board = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                canvas.drawColor(Color.WHITE);
                canvas.drawPath(path, paint);
            }

            @Override
            public boolean onTouchEvent(MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) path.moveTo(e.getX(), e.getY());
                else path.lineTo(e.getX(), e.getY());
                invalidate();
                return true;
            }
        };
        Button done = new Button(context);
        done.setText("完成");
        done.setOnClickListener(v -> {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, board.getWidth()), Math.max(1, board.getHeight()), Bitmap.Config.ARGB_8888);
            board.draw(new Canvas(bitmap));
            dialog.setOnCancelListener(null);
            dialog.dismiss();
            listener.result(true, bitmap);
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(board, LinearLayout.LayoutParams.MATCH_PARENT, (int) (400 * context.getResources().getDisplayMetrics().density));
        layout.addView(done);
        dialog.setContentView(layout);
        dialog.setOnCancelListener(d -> listener.result(false, null));
        dialog.show();
    }
}
