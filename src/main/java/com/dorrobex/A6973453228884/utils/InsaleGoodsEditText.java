/*
 * An EditText that draws a horizontal rule under each text line, with a configurable line color
 * and stroke width.
 */
package com.dorrobex.A6973453228884.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

public class InsaleGoodsEditText extends EditText{
    private int lineColor = Color.BLACK;
    /**
     * Defaults are black and 0.5 px; the setters below only assign, so a new value shows on the
     * next redraw.
     */
    private float lineWidth = 0.5f;

    public InsaleGoodsEditText( Context context) {
        super(context);
    }

    public InsaleGoodsEditText( Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InsaleGoodsEditText( Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InsaleGoodsEditText( Context context, int lineColor, float lineWidth) {
        super(context);
        this.lineColor = lineColor;
        this.lineWidth = lineWidth;
    }

    @Override
    protected void onDraw( Canvas canvas) {
        super.onDraw(canvas);
        // A new Paint is built on every draw, so color and width changes take effect right away.
        Paint mPaint = new Paint();
        mPaint.setStrokeWidth(lineWidth);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(lineColor);

        int left = getPaddingLeft();
        int right = getPaddingRight();
        int top = getPaddingTop();
        int lineCount = getLineCount();
        float textSize = getTextSize();
        // Rules sit one-sixth of the text size below the top padding, then one line height apart.
        float goalSizeMid = textSize / 6.0f;

        float startY = top + goalSizeMid;
        float drawHeight = getLineHeight();
        // Starting at i = 1 puts the first rule under the first text row. Example: paddingTop 10,
        // textSize 36 and lineHeight 48 give startY 16, so rules fall at y = 64, 112, and so on.
        for (int i = 1; i <= lineCount; i++) {
            // Each rule spans from the left padding to the view width minus the right padding.
            canvas.drawLine(
                    left,
                    startY + i * drawHeight,
                    getWidth() - right,
                    startY + i
                            * drawHeight, mPaint);
        }
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor( int lineColor) {
        this.lineColor = lineColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth( float lineWidth) {
        this.lineWidth = lineWidth;
    }

}
