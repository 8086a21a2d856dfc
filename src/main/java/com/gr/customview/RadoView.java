/*
 * Draws a radar chart: five concentric polygon rings with spokes, one vertex per distinct label,
 * and a translucent white filled polygon whose vertex distances come from each item's percent.
 * setDatalist turns the RadarDataBean list into a label-to-pixel map and sizes marks and keys.
 * onDraw copies the map into those arrays, draws the rings through drawStroke, then draws the data
 * polygon. getPointX and getPointY lay the vertices out clockwise from 12 o'clock around a fixed
 * center at (maxRadius, maxRadius). lastX and lastY are shared by the ring and data loops as the
 * previous vertex.
 */
package com.gr.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.gr.model.bean.ExtendHomeBtnhlvBean;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class RadoView extends View {


    private List<ExtendHomeBtnhlvBean.RadarDataBean> datalist;

    /**
     * Ring radii in raw px, from inner to outer. The last one, 220, is the distance for a percent
     * of 1 and the only ring that gets labels.
     */
    private int[] radius = new int[]{20, 70, 120, 170, 220};
    /**
     * 340 px: the center coordinate on both axes and half the default measured size, which leaves
     * 120 px past the outer ring for labels.
     */
    private int maxRadius = radius[radius.length - 1] + 120;
    private Paint paintLine;
    private Paint paintText;
    private double x;
    private double y;
    private double lastX;
    private double lastY;
    /**
     * Maps each label to a distance in px, in insertion order. A repeated label keeps its first
     * position but takes the last value.
     */
    LinkedHashMap<String, Integer> map = new LinkedHashMap<String, Integer>();
    /**
     * Parallel arrays filled from map in onDraw: index i is the vertex at angle i × 360 / count.
     */
    private int[] marks;
    private String[] keys;
    /**
     * Number of vertices. It starts at 1 and is set to the number of distinct labels by
     * setDatalist.
     */
    private int count = 1;
    private Paint paintMarkLine;
    XChartCalc xcalc;

    public RadoView(Context context) {
        super(context);
        init(context);
    }

    public RadoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RadoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        xcalc = new XChartCalc();
    }

    /**
     * percent is a fraction of the outer ring, e.g. "0.5" gives 0.5 * 220 = 110 px. marks and keys
     * are sized to the count of distinct labels.
     */
    public void setDatalist(List<ExtendHomeBtnhlvBean.RadarDataBean> datalist) {
        this.datalist = datalist;
        map = new LinkedHashMap<String, Integer>();
        // Double.parseDouble throws on a percent that is not a number. The product is cut to an
        // int, so 0.337 gives 74 px.
        for (int i = 0; i < datalist.size(); i++) {
            map.put(datalist.get(i).getLabel(), (int) (Double.parseDouble(datalist.get(i).getPercent()) * radius[radius.length - 1]));
        }
        count = map.size();
        marks = new int[count];
        keys = new String[count];
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (datalist == null) {
            return;
        }
        // Angle between neighbouring spokes; for example, 5 labels give 72 degrees.
        final double littleAngle = 360.0 / count;
        // Copying in map order keeps marks and keys aligned with the spoke angles. The arrays were
        // sized by setDatalist, so a map swapped in through setMap must not hold more entries than
        // that.
        Iterator<Map.Entry<String, Integer>> iterator = map.entrySet().iterator();
        int j = 0;
        while (iterator.hasNext()) {
            Entry<String, Integer> next = iterator.next();
            String string = next.getKey();
            Integer i = next.getValue();
            marks[j] = i;
            keys[j] = string;
            j++;
        }

        //画线
        paintLine = new Paint();
        paintLine.setColor(Color.WHITE);
        paintLine.setStyle(Style.STROKE);
        paintLine.setAntiAlias(true);
        paintLine.setStrokeWidth(3);
        // 字体
        paintText = new Paint();
        paintText.setColor(Color.WHITE);
        paintText.setTextSize(25);
        paintText.setAntiAlias(true);
        // 画各层网格
        for (int i = 0; i < radius.length; i++) {
            drawStroke(canvas, littleAngle, radius[i]);
        }

        //绘制标点
        paintMarkLine = new Paint();
        paintMarkLine.setAntiAlias(true);
        paintMarkLine.setColor(Color.parseColor("#FFFFFF"));
        paintMarkLine. setStyle(Paint.Style.FILL_AND_STROKE);
        // Alpha 90 of 255 lets the grid show through the filled area.
        paintMarkLine.setAlpha(90);
        Path path = new Path();
        path.reset();
        //绘制标步点
        for (int i = 0; i < marks.length; i++) {
            x = getPointX(littleAngle * i, marks[i]);
            y = getPointY(littleAngle * i, marks[i]);
            if (i == 0) {
                path.moveTo((float) x, (float) y);
            } else {
                path.lineTo((float) x, (float) y);
            }
            lastX = x;
            lastY = y;
        }
        canvas.drawPath(path, paintMarkLine);
    }

    /**
     * For one ring, draws each vertex, a spoke from the center, the edge from the previous vertex,
     * and after the last vertex the edge back to vertex 0. With 4 labels and ring 70, vertex 1
     * sits at (410, 340).
     */
    private void drawStroke(Canvas canvas, double littleAngle, double radius) {
        for (int i = 0; i < count; i++) {
            Paint mPaintText = new Paint();
            mPaintText.setColor(Color.BLACK);
            mPaintText.setStyle(Style.FILL);
            // 点的X/Y坐标
            x = getPointX(littleAngle * i, radius);
            y = getPointY(littleAngle * i, radius);
            canvas.drawPoint((float) x, (float) y, mPaintText);
            // 连线
            canvas.drawLine(maxRadius, maxRadius, (float) x, (float) y, paintLine);
            if (i > 0) {
                canvas.drawLine((float) lastX, (float) lastY, (float) x, (float) y, paintLine);
            }
            if (i == count - 1) {
                canvas.drawLine((float) x, (float) y, (float) getPointX(0, radius), (float) getPointY(0, radius), paintLine);
            }
            lastX = x;
            lastY = y;
            //绘制主要轴的关键值
            if (radius == this.radius[this.radius.length - 1]) {
                drawText((int) lastX, (int) lastY, littleAngle * i, keys[i], canvas);//添加文本
            }
        }
    }

    // 绘制字体
    private void drawText(int x, int y, double ang, String lebal, Canvas canvas) {
        // Moves the label 10 px away from its vertex and picks the alignment by side. The top
        // label is centered above and the bottom one is centered 25 px below, the text size. The
        // right half is left-aligned and the left half right-aligned. getQr returns 0 for angles
        // outside 0 to 360, and then nothing is drawn.
        int qr = getQr(ang);
        switch (qr) {
            case 1:
                if (ang == 0) {
                    paintText.setTextAlign(Align.CENTER);
                    canvas.drawText(lebal, x, y - 10, paintText);
                } else if (ang == 90) {
                    paintText.setTextAlign(Align.LEFT);
                    canvas.drawText(lebal, x + 10, y, paintText);
                } else if (ang > 0 && ang < 90) {
                    paintText.setTextAlign(Align.LEFT);
                    canvas.drawText(lebal, x + 10, y - 10, paintText);
                }
                break;
            case 2:
                if (ang == 180) {
                    paintText.setTextAlign(Align.CENTER);
                    canvas.drawText(lebal, x, y + 25, paintText);
                } else if (ang > 90 && ang < 180) {
                    paintText.setTextAlign(Align.LEFT);
                    canvas.drawText(lebal, x + 10, y + 10, paintText);
                }
                break;
            case 3:
                if (ang == 270) {
                    paintText.setTextAlign(Align.RIGHT);
                    canvas.drawText(lebal, x - 10, y, paintText);
                } else if (ang > 180 && ang < 270) {
                    paintText.setTextAlign(Align.RIGHT);
                    canvas.drawText(lebal, x - 10, y + 10, paintText);
                }
                break;
            case 4:
                paintText.setTextAlign(Align.RIGHT);
                canvas.drawText(lebal, x - 10, y - 10, paintText);
                break;
        }
    }

    // 把角度转化为去掉象限的角
    private double getNewAngle(double ang) {
        // Turns a clockwise-from-top angle into the acute angle from the horizontal axis, which
        // getPointX and getPointY feed to cos and sin; for example, 30 gives 60 and 200 gives 70.
        // Angles outside 0 to 360 come back unchanged.
        double newAng = ang;
        if (ang >= 0 && ang <= 90) {
            newAng = 90 - ang;
        } else if (ang > 90 && ang <= 180) {
            newAng = ang - 90;
        } else if (ang > 180 && ang <= 270) {
            newAng = 270 - ang;
        } else if (ang > 270 && ang <= 360) {
            newAng = ang - 270;
        }
        return newAng;
    }

    // 1 2 3 4 代表象限
    private int getQr(double ang) {
        // Quadrant for a clockwise-from-top angle, with each boundary going to the lower quadrant:
        // 90 is 1 and 180 is 2.
        int qr = 0;
        if (ang >= 0 && ang <= 90) {
            qr = 1;
        } else if (ang > 90 && ang <= 180) {
            qr = 2;
        } else if (ang > 180 && ang <= 270) {
            qr = 3;
        } else if (ang > 270 && ang <= 360) {
            qr = 4;
        }
        return qr;
    }

    // 获得该点的X坐标,此处的maxRadius则为圆心
    private double getPointX(double ang, double radius) {
        // Adds the horizontal offset in quadrants 1 and 2 (right side) and subtracts it in 3 and
        // 4. Trace: angle 30 with radius 220 gives newAng 60 and x = 340 + 110 = 450.
        double newAng = getNewAngle(ang);
        double incremen = radius * Math.cos(newAng / 180 * Math.PI);
        int qr = getQr(ang);
        double x = 0;
        switch (qr) {
            case 1:
            case 2:
                x = maxRadius + incremen;
                break;
            case 3:
            case 4:
                x = maxRadius - incremen;
                break;
        }

        return x;
    }

    // 获得该点的Y坐标,此处的maxRadius则为圆心
    private double getPointY(double ang, double radius) {
        // Screen y grows downward, so quadrants 1 and 4 (upper half) subtract the vertical offset
        // and 2 and 3 add it. Angle 30 with radius 220 gives about 340 − 190.5 = 149.5.
        double newAng = getNewAngle(ang);
        double incremen = radius * Math.sin(newAng / 180 * Math.PI);
        double y = 0;
        int qr = getQr(ang);
        switch (qr) {
            case 1:
            case 4:
                y = maxRadius - incremen;
                break;
            case 2:
            case 3:
                y = maxRadius + incremen;
                break;
        }

        return y;
    }

    /**
     * Replaces the map read by onDraw without touching datalist, count, marks or keys, and without
     * redrawing.
     */
    public void setMap(LinkedHashMap<String, Integer> map) {
        this.map = map;
    }

    public LinkedHashMap<String, Integer> getMap() {
        return map;
    }

    public int getCount() {
        return count;
    }

    /**
     * Changes the spoke count used for angles and by drawStroke. keys must have at least this many
     * entries for the outer ring labels.
     */
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sides default to 680 px (2 × maxRadius). Drawing uses fixed coordinates around
        // (340, 340), so a smaller measured size cuts off the right and bottom of the chart.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureHeight(int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        int resultHeight = 0;

        // EXACTLY uses the parent's size. Otherwise the height is 680 px, capped by the limit
        // under AT_MOST, so AT_MOST 500 gives 500.
        if (specMode == MeasureSpec.EXACTLY) {
            resultHeight = specSize;
        } else {
            resultHeight = 2 * maxRadius;
            if (specMode == MeasureSpec.AT_MOST) {
                resultHeight = Math.min(resultHeight, specSize);
            }
        }
        return resultHeight;
    }

    private int measureWidth(int widthMeasureSpec) {
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        int resultWidth = 0;

        // Same rule as measureHeight, applied to the width.
        if (specMode == MeasureSpec.EXACTLY) {
            resultWidth = specSize;
        } else {
            resultWidth = 2 * maxRadius;
            if (specMode == MeasureSpec.AT_MOST) {
                resultWidth = Math.min(resultWidth, specSize);
            }
        }

        return resultWidth;
    }
}
