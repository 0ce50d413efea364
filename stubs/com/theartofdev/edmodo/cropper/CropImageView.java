/*
 * Part of the cropper replacement (see CropImage): shows a bitmap scaled to fit, with a square
 * crop frame the user drags, and thirds guidelines inside it when Guidelines.ON.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * The frame is always square and can only be dragged, never resized, unlike the library's view,
 * whose frame is resizable.
 */
public class CropImageView extends View {

    /**
     * Has no ON_TOUCH value, which the library's enum offers and uses as its default; here the
     * default is OFF.
     */
    public enum Guidelines { OFF, ON }

    private final Paint framePaint = new Paint();
    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.OFF;
    /** The frame in bitmap pixels. */
    private final RectF frame = new RectF();
    private float lastX, lastY;

    public CropImageView(Context context) {
        super(context);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /** Shows the bitmap with a centred square frame of 80% of its shorter side. */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        float side = Math.min(bitmap.getWidth(), bitmap.getHeight()) * 0.8f;
        frame.set(0, 0, side, side);
        frame.offset((bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2);
        invalidate();
    }

    /** The part of the bitmap inside the frame. */
    public Bitmap getCroppedImage() {
        return Bitmap.createBitmap(bitmap, Math.round(frame.left), Math.round(frame.top),
                Math.round(frame.width()), Math.round(frame.height()));
    }

    private float scale() {
        return Math.min((float) getWidth() / bitmap.getWidth(),
                (float) getHeight() / bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float scale = scale();
        canvas.save();
        canvas.translate((getWidth() - bitmap.getWidth() * scale) / 2,
                (getHeight() - bitmap.getHeight() * scale) / 2);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawRect(frame, framePaint);
        if (guidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                float x = frame.left + frame.width() * i / 3;
                float y = frame.top + frame.height() * i / 3;
                canvas.drawLine(x, frame.top, x, frame.bottom, framePaint);
                canvas.drawLine(frame.left, y, frame.right, y, framePaint);
            }
        }
        canvas.restore();
    }

    /** Dragging moves the frame, kept inside the bitmap. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float scale = scale();
            float dx = (event.getX() - lastX) / scale;
            float dy = (event.getY() - lastY) / scale;
            dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, dx));
            dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, dy));
            frame.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
