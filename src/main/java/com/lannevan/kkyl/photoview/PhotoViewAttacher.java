/*
 * All drawing goes through one product matrix: baseMatrix fits the drawable into the padded
 * content area, and suppMatrix, applied after it, holds the user's zoom and pan. Gestures only
 * ever edit suppMatrix, then checkAndDisplayMatrix clamps it to the view and pushes the product
 * with setImageMatrix. Each touch goes first to a tap detector (single tap, and double tap
 * stepping 1 → 1.75 → 3 → 1), then to ScaleDragDetector, which turns the touch into onDrag,
 * onFling and onScale callbacks. Zoom animations and flings are Runnables posted to the view, so
 * every matrix change runs on the UI thread. The base fit is recomputed only by update() or when
 * the view's bounds change, so update() must be called after the drawable is replaced.
 */
package com.lannevan.kkyl.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.OverScroller;

import com.lannevan.kkyl.photoview.gestures.GestureDetector;
import com.lannevan.kkyl.photoview.gestures.OnGestureListener;
import com.lannevan.kkyl.photoview.log.LogManager;

/**
 * Makes a plain ImageView zoomable: pinch to zoom, drag and fling to pan, double tap to step the
 * zoom, and a single tap on the picture reported with its relative position. The picture is
 * fitted to the view and drawn through the view's image matrix.
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener,
        ViewTreeObserver.OnGlobalLayoutListener {
    private static final String LOG_TAG = "PhotoViewAttacher";

    /**
     * Scales are relative to the fitted picture, because getScale reads only suppMatrix: 1 means
     * the base fit.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;
    /**
     * Length of a double-tap zoom animation, in milliseconds.
     */
    private static final int ZOOM_DURATION = 200;

    /**
     * Records which horizontal picture edges touch the view's edges. checkMatrixBounds sets it,
     * and onDrag reads it to decide when the parent may take the gesture.
     */
    private static final int EDGE_NONE = -1;
    private static final int EDGE_LEFT = 0;
    private static final int EDGE_RIGHT = 1;
    private static final int EDGE_BOTH = 2;

    private final ImageView imageView;
    private final GestureDetector scaleDragDetector;
    private final android.view.GestureDetector tapDetector;
    private final Interpolator zoomInterpolator = new AccelerateDecelerateInterpolator();

    /**
     * drawMatrix is rebuilt by getDrawMatrix on every call and reused, so a held reference changes
     * under the caller.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    /**
     * Reused for every display-rect query, so the RectF from getDisplayRect is overwritten by the
     * next call.
     */
    private final RectF displayRect = new RectF();
    /**
     * Scratch array for Matrix.getValues in getScale.
     */
    private final float[] matrixValues = new float[9];

    private OnPhotoTapListener photoTapListener;
    private FlingRunnable currentFlingRunnable;
    /**
     * Starts as EDGE_BOTH, which lets the parent intercept a drag before any bounds check has run.
     */
    private int scrollEdge = EDGE_BOTH;
    /**
     * The last seen bounds of the view, compared in onGlobalLayout so the fit is redone only when
     * the view moves or resizes.
     */
    private int ivTop, ivRight, ivBottom, ivLeft;

    /**
     * Order matters here: the scale type becomes MATRIX so image matrices take effect, the
     * detectors are built, and only then does update() fit the drawable. If the view is not yet
     * laid out, its size reads 0, and onGlobalLayout refits once real bounds arrive.
     */
    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        imageView.setScaleType(ScaleType.MATRIX);

        Context context = imageView.getContext();
        scaleDragDetector = new ScaleDragDetector(context);
        scaleDragDetector.setOnGestureListener(this);
        tapDetector = new android.view.GestureDetector(context, new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                // A tap outside the picture, for example on the bars beside a fitted image, is not
                // consumed and not reported.
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    // The position is relative to the picture, not the view. A tap at x 150 on a
                    // rect with left 50 and width 400 gives (150 − 50) / 400 = 0.25.
                    float xResult = (e.getX() - rect.left) / rect.width();
                    float yResult = (e.getY() - rect.top) / rect.height();
                    photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView, xResult, yResult);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Steps from the current zoom: below 1.75 it goes to 1.75, below 3 it goes to 3,
                // otherwise back to 1. So 2.0 becomes 3.0 and 3.0 becomes 1.0, with the tap point
                // as the zoom focus.
                float scale = getScale();
                if (scale < MID_SCALE) {
                    setScale(MID_SCALE, e.getX(), e.getY());
                } else if (scale < MAX_SCALE) {
                    setScale(MAX_SCALE, e.getX(), e.getY());
                } else {
                    setScale(MIN_SCALE, e.getX(), e.getY());
                }
                return true;
            }
        });
        update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    /**
     * Fits the current drawable to the view again and drops any zoom; call it when the picture
     * has changed.
     */
    public void update() {
        // The scale type may have been changed since construction, and without MATRIX the view
        // ignores setImageMatrix.
        if (imageView.getScaleType() != ScaleType.MATRIX) {
            imageView.setScaleType(ScaleType.MATRIX);
        }
        updateBaseMatrix(imageView.getDrawable());
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // With no drawable the event is not consumed, so the view's normal touch handling applies.
        if (imageView.getDrawable() == null) return false;
        ViewParent parent = v.getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // keep the pager from taking the gesture until the picture reaches an edge
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                // A new finger on the screen stops a running fling so the picture does not keep
                // sliding under it.
                cancelFling();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // If a pinch left the picture smaller than the fit, it animates back to scale 1
                // around the picture's centre when the gesture ends.
                if (getScale() < MIN_SCALE) {
                    RectF rect = getDisplayRect();
                    if (rect != null) {
                        setScale(MIN_SCALE, rect.centerX(), rect.centerY());
                    }
                }
                break;
        }
        // Both detectors see every event, the tap detector first. Once a drawable exists this
        // returns true, so the view keeps receiving the rest of the gesture.
        tapDetector.onTouchEvent(ev);
        scaleDragDetector.onTouchEvent(ev);
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        // Panning is skipped during a pinch, so finger movement does not shift the focus-based
        // zoom.
        if (scaleDragDetector.isScaling()) return;
        // The pan is applied and then clamped, and the clamp refreshes scrollEdge, which the check
        // below reads.
        suppMatrix.postTranslate(dx, dy);
        checkAndDisplayMatrix();

        // at an edge the pager may take the drag and turn the page
        ViewParent parent = imageView.getParent();
        // EDGE_LEFT with dx ≥ 1 means the left edge is already showing and the finger pushes
        // further right, so the parent may take over. EDGE_RIGHT mirrors this. EDGE_NONE never
        // releases the gesture.
        if (parent != null && (scrollEdge == EDGE_BOTH
                || (scrollEdge == EDGE_LEFT && dx >= 1f)
                || (scrollEdge == EDGE_RIGHT && dx <= -1f))) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        LogManager.getLogger().d(LOG_TAG, "onFling. sX: " + startX + " sY: " + startY + " Vx: " + velocityX + " Vy: " + velocityY);
        // Each fling gets a fresh runnable, and the next ACTION_DOWN stops it through cancelFling.
        currentFlingRunnable = new FlingRunnable(imageView.getContext());
        // The velocities arrive already negated by the detector, because the scroller moves a
        // scroll offset, which runs opposite to the picture.
        currentFlingRunnable.fling(getImageViewWidth(), getImageViewHeight(), (int) velocityX, (int) velocityY);
        imageView.post(currentFlingRunnable);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // Zooming in stops once the scale reaches 3, while zooming out is always allowed. One step
        // may pass 3, and a pinch may go below 1, which ACTION_UP then animates back.
        if (getScale() < MAX_SCALE || scaleFactor < 1f) {
            suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            checkAndDisplayMatrix();
        }
    }

    @Override
    public void onGlobalLayout() {
        int top = imageView.getTop();
        int right = imageView.getRight();
        int bottom = imageView.getBottom();
        int left = imageView.getLeft();
        // This listener fires on every layout pass, so the fit is redone only on a real bounds
        // change. Refitting also drops the user's zoom.
        if (top != ivTop || bottom != ivBottom || left != ivLeft || right != ivRight) {
            updateBaseMatrix(imageView.getDrawable());
            ivTop = top;
            ivRight = right;
            ivBottom = bottom;
            ivLeft = left;
        }
    }

    /**
     * Scale of suppMatrix alone, as the length of its first column, sqrt(scaleX² + skewY²). With
     * scaleX 2 and skewY 0 this is 2.
     */
    private float getScale() {
        suppMatrix.getValues(matrixValues);
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
                + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    /**
     * Zooms smoothly to the scale around the focal point.
     */
    private void setScale(float scale, float focalX, float focalY) {
        // The animation starts from the scale read at posting time and runs frame by frame on the
        // UI thread.
        imageView.post(new AnimatedZoomRunnable(getScale(), scale, focalX, focalY));
    }

    private RectF getDisplayRect() {
        // Clamps suppMatrix first so the rect matches what will be drawn. This changes suppMatrix
        // without calling setImageMatrix.
        checkMatrixBounds();
        return getDisplayRect(getDrawMatrix());
    }

    private RectF getDisplayRect(Matrix matrix) {
        Drawable d = imageView.getDrawable();
        if (d == null) return null;
        // Maps the drawable's intrinsic size through the matrix, giving the picture's rectangle in
        // the padded content area. Returns null when there is no drawable.
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(displayRect);
        return displayRect;
    }

    private Matrix getDrawMatrix() {
        // postConcat applies suppMatrix after the base fit, so zoom focus points and pans work in
        // view coordinates.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private void cancelFling() {
        if (currentFlingRunnable != null) {
            currentFlingRunnable.cancelFling();
            currentFlingRunnable = null;
        }
    }

    private void checkAndDisplayMatrix() {
        // The matrix is pushed only when a drawable exists, since checkMatrixBounds returns false
        // only when it does not.
        if (checkMatrixBounds()) {
            imageView.setImageMatrix(getDrawMatrix());
        }
    }

    /**
     * Keeps the picture centred when it is smaller than the view and its edges at the view's
     * edges when it is larger, and records which edge is reached.
     */
    private boolean checkMatrixBounds() {
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) return false;
        float height = rect.height(), width = rect.width();
        float deltaX = 0, deltaY = 0;

        int viewHeight = getImageViewHeight();
        // A picture no taller than the view is centred: at 300 tall in a 500 view with top 40,
        // deltaY = (500 − 300) / 2 − 40 = 60. A taller picture is shifted so no gap shows at the
        // top or the bottom.
        if (height <= viewHeight) {
            deltaY = (viewHeight - height) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }

        int viewWidth = getImageViewWidth();
        // Same rule horizontally. A picture no wider than the view counts as having reached both
        // edges, so the parent may take any horizontal drag.
        if (width <= viewWidth) {
            deltaX = (viewWidth - width) / 2 - rect.left;
            scrollEdge = EDGE_BOTH;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
            scrollEdge = EDGE_LEFT;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
            scrollEdge = EDGE_RIGHT;
        } else {
            scrollEdge = EDGE_NONE;
        }

        // The correction goes into suppMatrix, so the next getDrawMatrix includes it.
        suppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    /**
     * Base matrix: the drawable fitted into the view and centred, without zoom.
     */
    private void updateBaseMatrix(Drawable d) {
        // With no drawable nothing changes, including the user's zoom.
        if (d == null) return;
        float viewWidth = getImageViewWidth();
        float viewHeight = getImageViewHeight();
        int drawableWidth = d.getIntrinsicWidth();
        int drawableHeight = d.getIntrinsicHeight();

        baseMatrix.reset();
        RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
        RectF dst = new RectF(0, 0, viewWidth, viewHeight);
        // CENTER keeps the aspect ratio: a 1000×500 drawable in a 400×400 view scales by 0.4 to
        // 400×200 and sits 100 px down.
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);

        // Resetting suppMatrix drops all zoom and pan, so a refit always returns to scale 1.
        suppMatrix.reset();
        imageView.setImageMatrix(getDrawMatrix());
        // Runs after the fit to set scrollEdge for it. A centred fit needs no translation.
        checkMatrixBounds();
    }

    private int getImageViewWidth() {
        // Content width inside the padding. The fit, the clamps and the fling ranges all use this,
        // not the raw view width.
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private int getImageViewHeight() {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    /**
     * Told about a single tap that lands on the picture.
     */
    public interface OnPhotoTapListener {
        /**
         * @param x where the tap fell from the picture's left edge, as a fraction of its width
         * @param y where the tap fell from the picture's top edge, as a fraction of its height
         */
        void onPhotoTap(View view, float x, float y);
    }

    /**
     * Animates a zoom over ZOOM_DURATION by rescaling suppMatrix each frame around a fixed focal
     * point.
     */
    private class AnimatedZoomRunnable implements Runnable {
        private final float focalX, focalY;
        private final long startTime;
        private final float zoomStart, zoomEnd;

        AnimatedZoomRunnable(float currentZoom, float targetZoom, float focalX, float focalY) {
            this.focalX = focalX;
            this.focalY = focalY;
            this.startTime = AnimationUtils.currentAnimationTimeMillis();
            this.zoomStart = currentZoom;
            this.zoomEnd = targetZoom;
        }

        @Override
        public void run() {
            // Raw t runs from 0 to 1 over 200 ms and is then eased. At 100 ms, raw 0.5 stays 0.5
            // on the accelerate-decelerate curve, so a zoom from 1 to 3 aims for 2.
            float t = Math.min(1f, (AnimationUtils.currentAnimationTimeMillis() - startTime) / (float) ZOOM_DURATION);
            t = zoomInterpolator.getInterpolation(t);
            float scale = zoomStart + t * (zoomEnd - zoomStart);
            // postScale multiplies, so the wanted absolute scale becomes a step from the current
            // one: at 1.5, wanting 2 gives 2 / 1.5 ≈ 1.333.
            float deltaScale = scale / getScale();
            suppMatrix.postScale(deltaScale, deltaScale, focalX, focalY);
            checkAndDisplayMatrix();
            // Re-posts on the next animation frame until the eased t reaches 1.
            if (t < 1f) {
                imageView.postOnAnimation(this);
            }
        }
    }

    /**
     * Drives a fling with an OverScroller in scroll-offset space: the offset is how far the view
     * is scrolled into the picture.
     */
    private class FlingRunnable implements Runnable {
        private final OverScroller scroller;
        private int currentX, currentY;

        FlingRunnable(Context context) {
            scroller = new OverScroller(context);
        }

        void cancelFling() {
            scroller.forceFinished(true);
        }

        void fling(int viewWidth, int viewHeight, int velocityX, int velocityY) {
            RectF rect = getDisplayRect();
            if (rect == null) return;

            // A picture whose left edge is 120 px off-screen has offset 120. The range runs from 0
            // to picture width minus view width, so 0..600 for a 1000-wide picture in a 400 view.
            int startX = Math.round(-rect.left);
            int minX, maxX, minY, maxY;
            if (viewWidth < rect.width()) {
                minX = 0;
                maxX = Math.round(rect.width() - viewWidth);
            } else {
                // When the picture fits, the range collapses to the current offset, so that axis
                // does not move.
                minX = maxX = startX;
            }
            int startY = Math.round(-rect.top);
            if (viewHeight < rect.height()) {
                minY = 0;
                maxY = Math.round(rect.height() - viewHeight);
            } else {
                minY = maxY = startY;
            }
            currentX = startX;
            currentY = startY;
            // No fling is started when both offsets already equal their maxima.
            if (startX != maxX || startY != maxY) {
                scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
            }
        }

        @Override
        public void run() {
            if (scroller.isFinished()) return;
            if (scroller.computeScrollOffset()) {
                int newX = scroller.getCurrX();
                int newY = scroller.getCurrY();
                // The picture moves opposite to the offset: an offset rising by 10 moves the
                // picture 10 px left.
                suppMatrix.postTranslate(currentX - newX, currentY - newY);
                checkAndDisplayMatrix();
                currentX = newX;
                currentY = newY;
                // Re-posts every frame while computeScrollOffset reports movement, and the clamp
                // in checkAndDisplayMatrix still applies at each step.
                imageView.postOnAnimation(this);
            }
        }
    }

    /**
     * Turns touch events into drag, fling and pinch steps for the attacher.
     */
    private static class ScaleDragDetector implements GestureDetector {
        private static final int INVALID_POINTER_ID = -1;

        private final ScaleGestureDetector scaleDetector;
        /**
         * How far a finger must move, in pixels for this device, before it counts as a drag.
         */
        private final float touchSlop;
        private final float minimumVelocity;
        private OnGestureListener listener;
        private VelocityTracker velocityTracker;
        /**
         * The pointer whose movement drives the drag, or −1 when none is tracked.
         */
        private int activePointerId = INVALID_POINTER_ID;
        private float lastTouchX, lastTouchY;
        private boolean isDragging;

        ScaleDragDetector(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
            minimumVelocity = configuration.getScaledMinimumFlingVelocity();
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float scaleFactor = detector.getScaleFactor();
                    // NaN or infinite factors are dropped so they never reach suppMatrix.
                    if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) return false;
                    listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                    return true;
                }
            });
        }

        @Override
        public void setOnGestureListener(OnGestureListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean isScaling() {
            return scaleDetector.isInProgress();
        }

        private float getActiveX(MotionEvent ev) {
            // An unknown id (−1, or a lifted finger) gives index −1, and the first pointer is used
            // instead.
            int index = ev.findPointerIndex(activePointerId);
            return ev.getX(index < 0 ? 0 : index);
        }

        private float getActiveY(MotionEvent ev) {
            int index = ev.findPointerIndex(activePointerId);
            return ev.getY(index < 0 ? 0 : index);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // The scale detector sees every event before the drag logic, so isScaling reflects the
            // current event.
            scaleDetector.onTouchEvent(ev);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    activePointerId = ev.getPointerId(0);
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(ev);
                    lastTouchX = getActiveX(ev);
                    lastTouchY = getActiveY(ev);
                    isDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE: {
                    float x = getActiveX(ev);
                    float y = getActiveY(ev);
                    float dx = x - lastTouchX, dy = y - lastTouchY;
                    if (!isDragging) {
                        // Dragging starts once the total movement from the last anchor reaches
                        // touchSlop, and then stays on. With slop 8, a move of (6, 6) ≈ 8.49
                        // starts it, because lastTouch has not moved yet and small moves add up.
                        isDragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                    }
                    if (isDragging) {
                        // The first drag step passes the whole distance moved so far, slop
                        // included.
                        listener.onDrag(dx, dy);
                        lastTouchX = x;
                        lastTouchY = y;
                        if (velocityTracker != null) velocityTracker.addMovement(ev);
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                    activePointerId = INVALID_POINTER_ID;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    activePointerId = INVALID_POINTER_ID;
                    if (isDragging && velocityTracker != null) {
                        lastTouchX = getActiveX(ev);
                        lastTouchY = getActiveY(ev);
                        velocityTracker.addMovement(ev);
                        // Velocity is in pixels per second. A fling is sent only when the faster
                        // axis meets the system minimum, with signs flipped for the scroller.
                        velocityTracker.computeCurrentVelocity(1000);
                        float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minimumVelocity) {
                            listener.onFling(lastTouchX, lastTouchY, -vX, -vY);
                        }
                    }
                    // The tracker is recycled on every UP, fling or not, and a new one is obtained
                    // on the next DOWN.
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP: {
                    // when the tracked finger lifts, follow one of the others
                    int pointerIndex = ev.getActionIndex();
                    if (ev.getPointerId(pointerIndex) == activePointerId) {
                        // Takes index 1 if the lifted finger was index 0, else index 0. lastTouch
                        // moves to that finger so the next move does not make the picture jump.
                        int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        activePointerId = ev.getPointerId(newPointerIndex);
                        lastTouchX = ev.getX(newPointerIndex);
                        lastTouchY = ev.getY(newPointerIndex);
                    }
                    break;
                }
            }
            return true;
        }
    }
}
