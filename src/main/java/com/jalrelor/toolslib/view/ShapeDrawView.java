/*
 * Lets the user edit a closed polygon drawn in the view's own coordinates. On the first layout
 * with a nonzero width it seeds a square around the center. Callers can replace the points, shift
 * them with moveCenter or scale them around the center with rescale. A touch that starts on a
 * vertex drags it, and one that starts on an edge inserts a vertex there and drags that. Each edit
 * pushes a Step so undo can reverse edits last-first. Hit regions for vertices and edges are
 * cached and rebuilt only in onDraw after markDirty, so during a drag the drawn point moves while
 * its hit area stays put until the finger lifts.
 */
package com.jalrelor.toolslib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 显示和编辑一个多边形的点
 */
public class ShapeDrawView extends View {
    private static String TAG = ShapeDrawView.class.getSimpleName();
    /**
     * The polygon's vertices in drawing order, with the last joined back to the first; getPoints
     * hands out this same list.
     */
    private List<PointF> points;
    /**
     * Clip area used when edge paths are turned into Regions; markDirty resets it to the full view
     * size.
     */
    private Region bounds;
    /**
     * Radius in pixels of the drawn vertex marker; vertex and edge hit areas reach twice this far.
     */
    private int pointRadius;


    private Paint linePaint;
    private Paint pointPaint;
    private Paint fillPaint;
    private Path fillPath;

    /**
     * Square hit areas indexed like points. The list only grows, so entries past points.size() are
     * leftovers, and the touch loop never reads them.
     */
    private List<Region> pointRegions;
    /**
     * Undo stack: MOVE entries hold a copy of the vertex position before the drag, and INSERT
     * entries hold null.
     */
    private Stack<Step> history;

    /**
     * (-1, -1) marks the center as unset, and initPoints then puts it at the middle of the view;
     * scaling and moving are relative to it.
     */
    private PointF centerPoint;

    /**
     * Last scale given by the caller; while it is zero, rescale has no reference and does nothing.
     */
    private float oldScalePerPixel = 0f;
    private int viewWidth, viewHeight;
    /**
     * Set by markDirty; tells onDraw to recompute the hit regions before drawing.
     */
    private boolean needsRebuild;
    /**
     * Hit area of edge i, which runs from vertex i to vertex i+1, with the last one wrapping to
     * vertex 0.
     */
    private List<Region> segmentRegions;
    private List<Path> segmentPaths;


    /**
     * True while the current gesture has grabbed a vertex or an edge; the view then consumes the
     * move and up events.
     */
    private boolean dragging;
    /**
     * Index in points of the dragged vertex; for an edge hit, it is the index the new vertex will
     * take.
     */
    private int selectedIndex;
    /**
     * Position of ACTION_DOWN, used to ignore moves smaller than touchSlop.
     */
    private int downX;
    private int downY;
    private int touchSlop;

    private boolean allowTouch = true;//是否允许触摸
    //1：移动单个点 2：在边上插入点 0：已记录，无待处理操作
    private int mode = 0;
    private Paint highlightPaint;//突出显示


    /**
     * One undoable edit: the affected vertex index, its earlier position for a move, and the edit
     * type.
     */
    class Step {
        //移动
        final static int TYPE_MOVE = 1;
        //插入
        final static int TYPE_INSERT = 2;

        private int index;
        private PointF point;
        private int type;

        public int getIndex() {
            return index;
        }

        public int getType() {
            return type;
        }

        public PointF getPoint() {
            return point;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setPoint(PointF point) {
            this.point = point;
        }

        @Override
        public String toString() {
            return "StepBean{" +
                    "index=" + index +
                    ", point=" + point +
                    ", operationType=" + type +
                    '}';
        }
    }

    /**
     * Moves p by the same displacement that takes oldCenter to newCenter; a center going from
     * (100,100) to (130,90) shifts every point by (+30,-10).
     */
    private void offsetPoint(PointF p, PointF oldCenter, PointF newCenter) {
        p.x -= (oldCenter.x - newCenter.x);
        p.y -= (oldCenter.y - newCenter.y);
    }


    /**
     * Builds a four-corner band around the edge pA→pB that reaches dp = 2 × pointRadius to each
     * side, at right angles to the edge, as its touch area. computeAngle gives the direction
     * clockwise from screen-up, so 0/180 is a vertical edge widened along x and 90/270 is a
     * horizontal one widened along y.
     */
    private void buildSegmentPath(Path path, PointF pA, PointF pB) {
        path.reset();
        int dp = this.pointRadius * 2;
        int angle = computeAngle(pA.x, pA.y, pB.x, pB.y);

        // For a slanted edge the side offset is (dp·cos a, dp·sin a) with a = angle mod 90 in
        // radians; angle 45 with pointRadius 20 gives dp 40 and both offsets (int)(40·0.707) = 28.
        double multiplier = angle % 90 / 180.0f * Math.PI;
        int sinOffset = Math.abs((int) (dp * Math.sin(multiplier)));

        double multiplier1 = (90 - angle % 90) / 180.0f * Math.PI;
        int cosOffset = Math.abs((int) (dp * Math.sin(multiplier1)));

        if (angle == 0 || angle == 180) {
            path.moveTo(pA.x - dp, pA.y);
            path.lineTo(pA.x + dp, pA.y);
            path.lineTo(pB.x + dp, pB.y);
            path.lineTo(pB.x - dp, pB.y);
        } else if (angle == 90 || angle == 270) {
            path.moveTo(pA.x, pA.y - dp);
            path.lineTo(pA.x, pA.y + dp);
            path.lineTo(pB.x, pB.y + dp);
            path.lineTo(pB.x, pB.y - dp);
        } else if (angle < 90) {
            path.moveTo(pA.x - cosOffset, pA.y - sinOffset);
            path.lineTo(pA.x + cosOffset, pA.y + sinOffset);
            path.lineTo(pB.x + cosOffset, pB.y + sinOffset);
            path.lineTo(pB.x - cosOffset, pB.y - sinOffset);
        } else if (angle < 180) {
            path.moveTo(pA.x - sinOffset, pA.y + cosOffset);
            path.lineTo(pA.x + sinOffset, pA.y - cosOffset);
            path.lineTo(pB.x + sinOffset, pB.y - cosOffset);
            path.lineTo(pB.x - sinOffset, pB.y + cosOffset);
        } else if (angle < 270) {
            path.moveTo(pA.x - cosOffset, pA.y - sinOffset);
            path.lineTo(pA.x + cosOffset, pA.y + sinOffset);
            path.lineTo(pB.x + cosOffset, pB.y + sinOffset);
            path.lineTo(pB.x - cosOffset, pB.y - sinOffset);
        } else {
            path.moveTo(pA.x - sinOffset, pA.y + cosOffset);
            path.lineTo(pA.x + sinOffset, pA.y - cosOffset);
            path.lineTo(pB.x + sinOffset, pB.y - cosOffset);
            path.lineTo(pB.x - sinOffset, pB.y + cosOffset);
        }
        path.close();
    }

    /**
     * Copies the point so later drags of the live vertex cannot alter the saved position; a null
     * point stays null, as INSERT steps need.
     */
    private Step createStep(int index, PointF point, int operationType) {
        Step step = new Step();
        step.setIndex(index);
        if (point != null) {
            step.setPoint(new PointF(point.x, point.y));
        }
        step.setType(operationType);
        return step;
    }

    /**
     * 坐标系使用控件的坐标系，点数量 需大于2
     */
    public ShapeDrawView(Context context) {
        this(context, null);
    }

    public ShapeDrawView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    /**
     * Sets up empty caches and the sentinel center; the first polygon is built only once a layout
     * reports a width.
     */
    public ShapeDrawView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        points = new ArrayList<>();
        bounds = new Region();
        pointRadius = 20;
        fillPath = new Path();
        pointRegions = new ArrayList<Region>();
        history = new Stack<Step>();
        centerPoint = new PointF(-1, -1);
        oldScalePerPixel = 0;
        needsRebuild = true;
        segmentRegions = new ArrayList();
        segmentPaths = new ArrayList();
        dragging = false;
        selectedIndex = -1;
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledWindowTouchSlop();
        setupLayoutListener();
        initPaints();
    }

    private void initPaints() {
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#0A7EFC"));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2);

        pointPaint = new Paint();
        pointPaint.setColor(Color.WHITE);
        pointPaint.setAntiAlias(true);
        pointPaint.setStrokeWidth(10);

        fillPaint = new Paint();
        fillPaint.setColor(Color.parseColor("#660A7EFC"));
        fillPaint.setAntiAlias(true);

        highlightPaint = new Paint();
        highlightPaint.setColor(Color.parseColor("#5500ff00"));
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStrokeWidth(10);
    }

    /**
     * False when the touch is within 20 px of any view edge, so a drag into that margin does not
     * move the vertex.
     */
    private boolean isTouchInBounds(MotionEvent motionEvent) {
        float padding = 20f;
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        if (x < padding) {
            return false;
        } else if (y < padding) {
            return false;
        } else if (getWidth() - x < padding) {
            return false;
        } else if (getHeight() - y < padding) {
            return false;
        }
        return true;
    }

    /**
     * Refreshes one edge region per vertex: edge i-1 joins vertex i-1 to i, and at the last index
     * the closing edge back to vertex 0 is added, so 4 vertices give edges 0 to 3.
     */
    private void buildSegments() {
        for (int i = 1; i < points.size(); i++) {
            PointF start = points.get(i - 1);
            PointF end = points.get(i);
            updateSegment(i - 1, start, end);
            if (i == points.size() - 1) {
                updateSegment(i, end, points.get(0));
            }
        }
    }

    /**
     * Reuses cached Regions by index and creates new ones only when the polygon has grown. Each is
     * a square 4 × pointRadius wide centered on the vertex: with radius 20, a vertex at (200,100)
     * is hit within (160,60)–(240,140).
     */
    private void updatePointRegions() {
        for (int i = 0; i < points.size(); i++) {
            PointF c = points.get(i);
            Region r;
            if (pointRegions.size() > i) {
                r = pointRegions.get(i);
            } else {
                r = new Region();
                pointRegions.add(r);
            }
            r.setEmpty();
            r.set((int) (c.x - pointRadius * 2), (int) (c.y - pointRadius * 2), (int) (c.x + pointRadius * 2), (int) (c.y + pointRadius * 2));
        }
    }

    /**
     * Resets the polygon to a square and clears undo history, and does nothing until the view
     * width is known. Width 800 and height 600 give center (400,300), offset 200 and corners from
     * (200,100) to (600,500).
     */
    private void initPoints() {
        if (viewWidth == 0) {
            return;
        }
        history.clear();

        if (centerPoint.x == -1 && centerPoint.y == -1) {
            // 说明没有初始化 需要初始化
            centerPoint.x = viewWidth / 2f;
            centerPoint.y = viewHeight / 2f;
        }
        float offset = viewWidth / 4f;
        points.clear();
        //左上，右上，右下，左下
        points.add(new PointF(centerPoint.x - offset, centerPoint.y - offset));
        points.add(new PointF(centerPoint.x + offset, centerPoint.y - offset));
        points.add(new PointF(centerPoint.x + offset, centerPoint.y + offset));
        points.add(new PointF(centerPoint.x - offset, centerPoint.y + offset));
        markDirty();
    }

    /**
     * Bounds must cover the view before edge regions are rebuilt, since Region.setPath clips to
     * it; the rebuild itself happens in the next onDraw.
     */
    private void markDirty() {
        bounds.set(0,0, viewWidth, viewHeight);
        needsRebuild = true;

        invalidate();
    }

    /**
     * Only invalidates, so hit regions stay at the old position until markDirty runs on finger up.
     */
    private void movePoint(MotionEvent motionEvent, int selectedIndex) {
        PointF currentPoint = points.get(selectedIndex);
        currentPoint.x = motionEvent.getX();
        currentPoint.y = motionEvent.getY();
        invalidate();
    }


    /**
     * Scales the point's distance from centerPoint on each axis while keeping its side; factor 2
     * moves (350,300) around center (400,300) to (300,300).
     */
    private void scalePoint(PointF currentPoint, float scaleFactorDiff) {
        float distanceX = Math.abs(centerPoint.x - currentPoint.x);
        float adjustedX = distanceX * scaleFactorDiff;
        if (currentPoint.x > centerPoint.x) {
            currentPoint.x = centerPoint.x + adjustedX;
        } else {
            currentPoint.x = centerPoint.x - adjustedX;
        }
        float distanceY = Math.abs(centerPoint.y - currentPoint.y);
        float adjustedY = distanceY * scaleFactorDiff;
        if (currentPoint.y > centerPoint.y) {
            currentPoint.y = centerPoint.y + adjustedY;
        } else {
            currentPoint.y = centerPoint.y - adjustedY;
        }
    }

    /**
     * buildSegments calls this with indices in increasing order, so new entries are only appended
     * at the end and the path and region lists stay index-aligned.
     */
    private void updateSegment(int segmentIndex, PointF start, PointF end) {
        Region r;
        Path p;
        if (segmentRegions.size() > segmentIndex) {
            r = segmentRegions.get(segmentIndex);
            p = segmentPaths.get(segmentIndex);
        } else {
            r = new Region();
            segmentRegions.add(r);
            p = new Path();
            segmentPaths.add(p);
        }

        buildSegmentPath(p, start, end);
        r.setEmpty();
        r.setPath(p, bounds);
    }

    /**
     * Factor is old ÷ new, so going from scale 2 to 1 doubles each point's distance from the
     * center. Saved MOVE positions are scaled too, so undo restores them in the new scale.
     */
    public void rescale(float scaleOfPixels) {
        if (oldScalePerPixel == 0) {
            return;
        }
        float scaleFactor = oldScalePerPixel / scaleOfPixels;
        oldScalePerPixel = scaleOfPixels;
        for (PointF currentPoint : points) {
            scalePoint(currentPoint, scaleFactor);
        }
        for (Step item : history) {
            PointF currentPoint = item.getPoint();
            if (currentPoint != null) { //插入时，不需要缩放
                scalePoint(currentPoint, scaleFactor);
            }
        }
        markDirty();
    }

    /**
     * Drops MOVE steps whose saved position equals the vertex's current one, since undoing them
     * would change nothing, so this query can shrink history.
     */
    public boolean canUndo() {
        if (history.size() <= 0) {
            return false;
        }
        Step lastStep = history.peek();
        if (lastStep.getType() == Step.TYPE_MOVE) {
            PointF current = points.get(lastStep.getIndex());
            PointF last = lastStep.getPoint();
            if (current.x == last.x && current.y == last.y) {
                //当前点和移动前点一致，则说明虽然记录了，但是没有移动，则删除记录
                history.pop();
                return canUndo();
            }
        }
        return true;
    }

    /**
     * 撤销到上一步
     *
     * @return 上一步的index
     */
    public int undo() {
        // Stays -1 when there is nothing to undo; when a no-op MOVE is skipped, the index of the
        // next undone step is returned.
        int ret = -1;
        if (history.size() > 0) {
            // Steps are undone last-first, so an INSERT that shifted vertex indices is removed
            // before any older MOVE that relies on those indices.
            Step last = history.pop();
            ret = last.getIndex();

            switch (last.getType()) {
                case Step.TYPE_MOVE: {
                    PointF current = points.get(last.getIndex());
                    PointF lastPoint = last.getPoint();
                    if (current.x == lastPoint.x && current.y == lastPoint.y) {
                        //当前点和移动前点一致，则说明虽然记录了，但是没有移动，则本次撤销无意义，继续撤销
                        return undo();
                    } else {
                        //已回退到移动前的位置
                        current.x = lastPoint.x;
                        current.y = lastPoint.y;
                    }
                }
                break;
                case Step.TYPE_INSERT: {
                    // Removes the vertex added by the insert, using the index it was inserted at.
                    points.remove(last.getIndex());
                }
                break;
            }

            markDirty();
        }
        return ret;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int pointSize = points.size();
        // With fewer than three vertices nothing is drawn and every cached hit region is emptied,
        // so touches find no vertex or edge.
        if (pointSize < 3) {
            //少于3个点时，则什么也不画
            for (Region r : pointRegions) {
                r.setEmpty();
            }
            for (Region r : segmentRegions) {
                r.setEmpty();
            }
            return;
        }

        if (needsRebuild) {
            // 只有一些数据改变了，才需要重新设置
            updatePointRegions();
            buildSegments();
            needsRebuild = false;
        }

        //绘制多边形背景
        fillPath.reset();
        for (int i = 0; i < points.size(); i++) {
            PointF c = points.get(i);
            if (i == 0) {
                fillPath.moveTo(c.x, c.y);
            } else {
                fillPath.lineTo(c.x, c.y);
            }
        }
        fillPath.close();
        canvas.drawPath(fillPath, fillPaint);


        //绘制连接线
        for (int i = 1; i < points.size(); i++) {
            PointF start = points.get(i - 1);
            PointF end = points.get(i);
            canvas.drawLine(start.x, start.y, end.x, end.y, linePaint);
            // The closing edge from the last vertex to the first is drawn once, on the final pass.
            if (i == pointSize - 1) {
                PointF first = points.get(0);
                canvas.drawLine(end.x, end.y, first.x, first.y, linePaint);
            }
        }
        //绘制点
        for (PointF currentPoint : points) {
            // Each vertex is a filled disc in the line color with a white disc on top: radius 20
            // gives integer 20/4 = 5, a white radius of 15 and a 5 px ring.
            int drawSize = this.pointRadius;
            float innerSize = drawSize / 4;
            canvas.drawCircle(currentPoint.x, currentPoint.y, drawSize, linePaint);
            canvas.drawCircle(currentPoint.x, currentPoint.y, innerSize * 3.0F, pointPaint);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Masking with 0xFF strips the pointer-index bits so multi-touch variants match the plain
        // action constants.
        switch (motionEvent.getAction() & 0xFF) {
            case MotionEvent.ACTION_DOWN: {
                if (!allowTouch) {
                    dragging = false;
                    return super.onTouchEvent(motionEvent);
                }
                downX = (int) motionEvent.getX();
                downY = (int) motionEvent.getY();
                // Vertices are tested before edges because a vertex square overlaps the ends of
                // its two edges, and a touch there should drag the vertex rather than insert one.
                for (int i = 0; i < points.size(); i++) {
                    Region currentPointRegion = pointRegions.get(i);
                    if (currentPointRegion.contains(downX, downY)) {
                        dragging = true;
                        mode = 1;
                        selectedIndex = i;
                        return true;
                    }
                }
                dragging = false;
                //不在点的范围内才检测是不是在边上
                for (int i = 0; i < points.size(); i++) {
                    Region currentRegion = segmentRegions.get(i);
                    if (currentRegion.contains(downX, downY)) {
                        dragging = true;
                        mode = 2;
                        // A hit on edge i puts the new vertex between vertex i and i+1; for the
                        // closing edge, i+1 equals the size, so the vertex is appended after the
                        // last one.
                        selectedIndex = i + 1;
                        return true;
                    }
                }
                //不能移动
                dragging = false;
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                if (!dragging) {
                    break;
                }
                // Nothing is recorded or moved until the finger travels touchSlop from the down
                // point on either axis, so a tap on an edge inserts no vertex.
                if (Math.abs(motionEvent.getX() - downX) < touchSlop
                        && Math.abs(motionEvent.getY() - downY) < touchSlop) {
                    //变化太小了
                    return super.onTouchEvent(motionEvent);
                }
                // Resetting mode to 0 makes this record once per gesture; later move events push
                // no more steps.
                if (mode == 1) {
                    //记录点移动前的位置
                    history.push(createStep(selectedIndex, points.get(selectedIndex), Step.TYPE_MOVE));
                    mode = 0;
                } else if (mode == 2) {
                    //插入点
                    points.add(selectedIndex, new PointF(motionEvent.getX(), motionEvent.getY()));
                    //记录插入操作，点使用null
                    history.push(createStep(selectedIndex, null, Step.TYPE_INSERT));
                    mode = 0;
                }
                // The step is already recorded even when this move falls in the margin and the
                // vertex stays put.
                if (!isTouchInBounds(motionEvent)) {
                    //滑动到了控件边缘
                    return true;
                }

                movePoint(motionEvent, selectedIndex);
            }
            return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (!dragging) {
                    break;
                }
                // The drag has ended, so hit regions are rebuilt around the new positions.
                markDirty();
                dragging = false;
            }
            return true;
            case MotionEvent.ACTION_POINTER_UP: {
                Log.i(TAG, "onTouchEvent: position up");
            }
            break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Compares the first pointer with the down point; a second finger placed before
                // the first has moved touchSlop ends the drag.
                if (Math.abs(motionEvent.getX() - downX) < touchSlop
                        && Math.abs(motionEvent.getY() - downY) < touchSlop) {
                    //变化太小了
                    dragging = false;
                    return super.onTouchEvent(motionEvent);
                }
            }
            break;
        }
        // Gestures that grabbed nothing fall through to the default View handling.
        if (!dragging) {
            return super.onTouchEvent(motionEvent);
        }
        return true;
    }

    /**
     * Besides storing the reference scale for rescale, this resets the polygon to the default
     * square with empty history once the width is known.
     */
    public void setOldScalePerPixel(float scalePerPixel) {
        this.oldScalePerPixel = scalePerPixel;
        initPoints();
    }

    /**
     * Moves every vertex and every saved MOVE position by the center's displacement, so the shape
     * and its undo history move together.
     */
    public void moveCenter(float cX, float cY) {
        PointF oldCenter = new PointF(centerPoint.x, centerPoint.y);
        centerPoint.set(cX, cY);
        for (PointF point : points) {
            offsetPoint(point, oldCenter, centerPoint);
        }
        for (Step step : history) {
            PointF point = step.getPoint();
            if (point != null) {
                offsetPoint(point, oldCenter, centerPoint);
            }
        }
        markDirty();
    }

    /**
     * Ignores null lists and lists of fewer than three points. The PointF objects are added as
     * they are, so drags change the caller's objects; history is cleared because old indices no
     * longer apply.
     */
    public void setPoints(List<PointF> originalPoints) {
        if (originalPoints == null) {
            return;
        }
        if (originalPoints.size() < 3) {
            return;
        }
        history.clear();
        points.clear();
        points.addAll(originalPoints);
        markDirty();
    }

    private void setupLayoutListener() {
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this::onGlobalLayout);
                int newWidth = getWidth();
                int newHeight = getHeight();
                // The viewWidth == 0 check means only the first layout with a nonzero width stores
                // the size and builds the initial square.
                if (viewWidth == 0 && newWidth > 0) {
                    //第一次获取到宽高
                    viewWidth = newWidth;
                    viewHeight = newHeight;
                    initPoints();
                }
            }
        });
    }

    /**
     * 给定的坐标 p1(x1,y1)顺时针旋转至 p2(x2,y2) 得到的角度
     */
    private int computeAngle(float x1, float y1, float x2, float y2) {
        // Equal x means a vertical edge: 0 when pointing up the screen or for identical points,
        // 180 when pointing down.
        if (x2 == x1) {
            if (y2 == y1) {
                return 0;
            }
            return y2 > y1 ? 180 : 0;
        }
        // Equal y means a horizontal edge: 90 to the right, 270 to the left.
        if (y2 == y1) {
            if (x2 > x1) {
                return 90;
            } else {
                return 270;
            }
        }
        //已经去除了普通直线上移动
        double k1 = (double) (y1 - y1) / (2 * x1 - x1);
        double k2 = (double) (y2 - y1) / (x2 - x1);
        //两水平线间夹角弧度
        double pi2 = Math.atan(Math.abs(k1 - k2) / (k1 * k2 + 1)) / Math.PI;
        //以Y轴为参照物，两水平线间夹角度数
        double hd = pi2 * 180;
        //第一象限，x、y轴均为正
        if (x2 > x1 && y2 < y1) {
            hd = 90 - hd;
        } else if (x2 > x1 && y2 > y1) {
            hd = 90 + hd;
        } else if (x2 < x1 && y2 > y1) {
            hd = 270 - hd;
        } else if (x2 < x1 && y2 < y1) {
            hd = 270 + hd;
        } else if (x2 == x1 && y2 > y1) {
            hd = 180;
        } else {
            hd = 0;
        }
        return (int) hd;
    }

    /**
     * Returns the live center object, not a copy.
     */
    public PointF getCenterPointF() {
        return centerPoint;
    }

    public float getOldScalePerPixel() {
        return oldScalePerPixel;
    }

    /**
     * Returns the live vertex list; edits made through it do not set needsRebuild.
     */
    public List<PointF> getPoints() {
        return points;
    }

    public boolean getAllowTouch() {
        return allowTouch;
    }

    @Override
    public boolean onFilterTouchEventForSecurity(MotionEvent event) {
        return super.onFilterTouchEventForSecurity(event);
    }

    //设置可以触摸及不可触摸
    public void setIsAllowTouch(boolean allowTouch) {
        this.allowTouch = allowTouch;
    }

    /**
     * Relative form of moveCenter.
     */
    public void moveCenterBy(float dX, float dY) {
        moveCenter(centerPoint.x + dX, centerPoint.y + dY);
    }
}
