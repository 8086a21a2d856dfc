/*
 * Draws a rose chart from a list of CakeDataBean slices, where every slice gets an equal angle,
 * its own radius, its own color and a text label near the outer edge. onMeasure sets the outer
 * radius from the content area, and onSizeChanged sets the center. onDraw then moves the canvas
 * origin to that center and calls drawRose, which walks the slices clockwise from 12 o'clock.
 * While drawing, drawRose also rebuilds circles, one hit Region per slice in the same order as
 * datalist. onTouchEvent matches touch points against those regions to toggle a slice's selected
 * flag and report its url to the listener, so touches do nothing until data has been set and
 * drawn.
 */
package com.gr.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.gr.model.bean.ExtendHomeBtnhlvBean;

import java.util.ArrayList;
import java.util.List;

public class PanelRoseChart extends View {

    /**
     * Size in px that onMeasure asks for before any measure pass. dp2px needs resources, which are
     * available once the View super constructor has run, before field initializers.
     */
    private final int DEFAULT_RADIUS = dp2px(200);

    /**
     * Outer radius in px. onMeasure replaces it with half the smaller content side, and drawRose
     * scales every slice, hit region and label position from it.
     */
    private int radius = DEFAULT_RADIUS;
    /**
     * Center of the chart in view coordinates, padding included. onDraw translates the canvas
     * here, and drawRose builds the hit regions around it.
     */
    private float x;
    private float y;
    private Context context;
    Paint PaintArc;
    TextPaint textPaint;
    /**
     * When true, drawRose draws only the labels and leaves circles as it was, so hit regions from
     * the last full draw stay active.
     */
    private boolean isClean;
    private OnSpecialTypeClickListener mListener;
    RectF NewarcRF;
    private List<ExtendHomeBtnhlvBean.CakeDataBean> datalist;
    private List<ExtendHomeBtnhlvBean.RadarDataBean> rdatalist;

    XChartCalc xcalc;//用坐标运算的类

    float Percentage = 0;//一份比例是多少
    float NewRaidus = 0;//缩放半径
    float CurrPer = -90f;//定义当前画弧的顶点角度
    CircleInfo info;
    /**
     * One entry per slice, at the same index as datalist. whichZone relies on that to map a hit
     * region back to its bean.
     */
    List<CircleInfo> circles;

    public PanelRoseChart(Context context) {
        super(context);
        init(context);
    }

    public PanelRoseChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PanelRoseChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public boolean isClean() {
        return isClean;
    }

    public void setClean(boolean clean) {
        isClean = clean;
    }



    /**
     * Hit-test record for one slice: its region in view coordinates, the url reported on a press,
     * and the label text.
     */
    class CircleInfo {
        public float x;
        public float y;
        public String url;
        public Region region;
        public String bili;
    }

    //点击事件的处理,按下时选中所在的扇形区域
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN selects the slice under the finger and fires the listener. Every later
        // action of the gesture clears the selected flag of whichever slice is under the current
        // point. Returning true for these actions keeps the rest of the gesture coming to this
        // view; other action codes return false.
        float x = event.getX();
        float y = event.getY();
        boolean result = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (circles != null && circles.size() > 0) {
                    whichZone(x, y, true);
                }
                result = true;
                break;
            case MotionEvent.ACTION_UP:
                if (circles != null && circles.size() > 0) {
                    whichZone(x, y, false);
                }
                result = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (circles != null && circles.size() > 0) {
                    whichZone(x, y, false);
                }
                result = true;
                break;
            case MotionEvent.ACTION_OUTSIDE:
                if (circles != null && circles.size() > 0) {
                    whichZone(x, y, false);
                }
                result = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (circles != null && circles.size() > 0) {
                    whichZone(x, y, false);
                }
                result = true;
                break;
        }
        return result;
    }

    /**
     * Scans regions in index order and stops at the first one that contains the point. is_c true
     * is a press: it sets selected and calls the listener with that slice's url. False only clears
     * selected, so a slice that was pressed and then left by moving keeps its flag until a later
     * event lands on it.
     */
    private void whichZone(float x, float y, boolean is_c) {
        for (int i = 0; i < circles.size(); i++) {
            CircleInfo circleInfo = circles.get(i);
            if (circleInfo.region.contains((int) x, (int) y)) {
                invalidate();
                datalist.get(i).setmSelected(is_c);
                if (mListener != null && is_c){
                    mListener.onSpecialTypeClick(circleInfo.url);
                }
                break;
            }
        }
    }

    /**
     * Slice color is set per slice in drawRose, and labels are white at 8sp. The center computed
     * here uses the size at construction time; onSizeChanged sets the real one.
     */
    private void init(Context context) {
        this.context = context;
        PaintArc = new Paint();
        PaintArc.setAntiAlias(true);
        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(sp2px(8));
        xcalc = new XChartCalc();
        x = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2.0f;
        y = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2.0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widhtSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // EXACTLY takes the given size. Otherwise the view asks for a full circle of radius plus
        // padding, capped by the parent's limit under AT_MOST; for example, radius 600 px with no
        // padding and AT_MOST 500 gives 500.
        int width, height;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widhtSize;
        } else {
            width = radius * 2 + getPaddingLeft() + getPaddingRight();
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widhtSize);
            }
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = radius * 2 + getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);

        // The circle must fit the smaller content side, so radius becomes half of it: a 500 x 400
        // content area gives radius 200.
        radius = (int) (Math.min(width - getPaddingLeft() - getPaddingRight(), height - getPaddingTop() - getPaddingBottom()) * 1.0f / 2f);

        // getWidth and getHeight still hold the previous layout size here, so onSizeChanged
        // recomputes the center from the new one.
        x = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2.0f;
        y = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2.0f;

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        x = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2.0f;
        y = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2.0f;
    }

    public int dp2px(float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
    }

    protected int sp2px(int spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, getResources().getDisplayMetrics());
    }

    /**
     * Called on a press inside a slice. The String passed is that slice's url from its bean.
     */
    public interface OnSpecialTypeClickListener {
        void onSpecialTypeClick(String title);
    }

    public void setOnSpecialTypeClickListener(OnSpecialTypeClickListener l) {
        mListener = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the chart center, so slice arcs and label offsets in drawRose and
        // drawText are relative to it.
        canvas.translate(x, y);
        canvas.drawColor(Color.TRANSPARENT);

        // Reset on every draw because drawRose advances it slice by slice. Android arc angles run
        // clockwise from 3 o'clock, so -90 starts the first slice at 12 o'clock.
        CurrPer = -90f;
        drawRose(canvas);

    }
    /**
     * A fresh circles list is filled by the next draw, which lets touches start working after that
     * draw.
     */
    public void setDatalist(List<ExtendHomeBtnhlvBean.CakeDataBean> datalist) {
        this.datalist = datalist;
        circles=new ArrayList<>();
        invalidate();
    }

    //画出玫瑰图
    private void drawRose(Canvas canvas) {
        if (datalist == null) {
            return;
        }
        Percentage = 360f / datalist.size();//一份扇形的角度
        // For 7 slices, 360 / 7 = 51.428... becomes 51.43, so the seven angles add up to 360.01.
        Percentage = Math.round(Percentage * 100) / 100f;//保留2位数
        if (!isClean) {
            circles.clear();
            for (int i = 0; i < datalist.size(); i++) {
                info = new CircleInfo();
                float scale = (float) radius;
                // Slice radius is (value + 0.1) × 0.7 of the outer radius, so a value of 0.5 with
                // radius 300 gives 0.6 × 0.7 × 300 = 126 px, and a value of 0 still gives 0.07 of
                // it. Float.parseFloat throws on a string that is not a number.
                NewRaidus = (float) (((Float.parseFloat(datalist.get(i).getRadius())) + 0.1f) * 70 / 100 * scale);
                NewarcRF = new RectF(-NewRaidus, -NewRaidus, NewRaidus, NewRaidus);
                info.url = datalist.get(i).getUrl();
                info.bili = datalist.get(i).getLabel();
                // The hit region is a path made of a full-radius arc over this slice's angles plus
                // lines to the center (x, y), clipped to the circle's bounding square. It is built
                // in view coordinates, as touch events are, while the slice itself is drawn around
                // the translated origin.
                RectF oval = new RectF(x - radius, y - radius, x + radius, y + radius);
                Region region = new Region();
                Region clip = new Region();
                clip.set((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
                Path p = new Path();
                p.moveTo(x, y);
                float d = (float) ((Percentage - CurrPer));
                float startX = (float) (Math.sin(d) * radius);
                float startY = (float) Math.sqrt(radius * radius + (startX * startX));
                p.lineTo(startX, startY);
                p.addArc(oval, CurrPer,Percentage);
                p.lineTo(x, y);
                region.setPath(p, clip);
                info.region = region;
                circles.add(info);
                float angle = Percentage / 2 + CurrPer;//因为每一次画弧的时候，字符串的角度都要重新算
                drawText(canvas, angle, info.bili);//添加文本
                PaintArc.setColor(Color.parseColor("#" + datalist.get(i).getColor()));
                // A selected slice keeps its radius but is drawn around the point xcalc computes
                // from a distance of radius/10 along the slice's mid-angle, not around the origin.
                // radius/10 is integer division, so radius 305 gives 30.
                if (datalist.get(i).getSelected()) {
                    float newRadius = radius / 10;
                    xcalc.CalcArcEndPointXY(0, 0, newRadius, CurrPer + Percentage / 2);
                    RectF arcRF1 = new RectF(xcalc.getPosX() - NewRaidus,
                            xcalc.getPosY() - NewRaidus, xcalc.getPosX() + NewRaidus,
                            xcalc.getPosY() + NewRaidus);
                    canvas.drawArc(arcRF1, CurrPer, Percentage, true, PaintArc);
                } else {
                    canvas.drawArc(NewarcRF, CurrPer, Percentage, true, PaintArc);
                }
                CurrPer = CurrPer + Percentage;//设置角度起始点即可依次画完弧线。
            }
        } else {
            // Label-only pass: angles advance the same way, so the labels land where the slices
            // would be.
            for (int i = 0; i < datalist.size(); i++) {
                float angle = Percentage / 2 + CurrPer;//因为每一次画弧的时候，字符串的角度都要重新算
                drawText(canvas, angle, datalist.get(i).getLabel());//添加文本
                CurrPer = CurrPer + Percentage;//设置角度起始点即可依次画完弧线。
            }
        }
    }

    /**
     * 绘制扇形的文字
     * mCanvas：Canvas 画板
     * angle：float 绘制文字的角度
     * text：String 绘制的文字
     */
    private void drawText(Canvas mCanvas, float angle, String text) {
        // Places the label at 0.95 of the outer radius along angle, in canvas degrees clockwise
        // from 3 o'clock. Each branch reaches the same point through its own quadrant. In the
        // lower half (0 to 180) the layout hangs down from that point. In the upper half, meaning
        // 180 to 270 and the else branch, which also takes the negative mid-angles of the first
        // slices, it is raised by its own height.
        Rect rect = new Rect();
        mCanvas.save();
        if (angle >= 0 && angle <= 90) {
            textPaint.setTextAlign(Paint.Align.LEFT);//设置居左显示
            // Text wraps at 300 px per line. The save and restore around the translate keep each
            // label's offset from carrying into the next draw.
            StaticLayout layout = new StaticLayout(text, textPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            mCanvas.translate((float) ((radius * 0.95) * Math.cos(Math.toRadians(angle))),
                    (float) ((radius * 0.95) * Math.sin(Math.toRadians(angle))) + rect.height() / 2);
            layout.draw(mCanvas);
        } else if (angle > 90 && angle <= 180) {
            textPaint.setTextAlign(Paint.Align.RIGHT);//设置局右显示
            StaticLayout layout = new StaticLayout(text, textPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            mCanvas.translate((float) (-(radius * 0.95) * Math.cos(Math.toRadians(180 - angle))),
                    (float) ((radius * 0.95) * Math.sin(Math.toRadians(180 - angle))) + rect.height() / 2);
            layout.draw(mCanvas);

        } else if (angle > 180 && angle <= 270) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            StaticLayout layout = new StaticLayout(text, textPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            mCanvas.translate((float) (-(radius * 0.95) * Math.cos(Math.toRadians(angle - 180))),
                    (float) ((-radius * 0.95) * Math.sin(Math.toRadians(angle - 180))) - rect.height() / 2 - layout.getHeight());
            layout.draw(mCanvas);
        } else {
            textPaint.setTextAlign(Paint.Align.LEFT);
            StaticLayout layout = new StaticLayout(text, textPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            mCanvas.translate((float) ((radius * 0.95) * Math.cos(Math.toRadians(360 - angle))),
                    (float) ((-radius * 0.95) * Math.sin(Math.toRadians(360 - angle))) - rect.height() / 2 - layout.getHeight());
            layout.draw(mCanvas);
        }
        mCanvas.restore();
    }
}
