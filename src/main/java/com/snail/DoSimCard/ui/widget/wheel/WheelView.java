/*
 * Renders and scrolls a picker wheel as one custom View. Item views from the adapter are held in
 * an unattached vertical LinearLayout. rebuildItems refills it around the current item, and onDraw
 * translates and draws it behind the middle band. Drags call doScroll directly, while flings and
 * taps start the Scroller, whose steps computeScroll feeds into doScroll. Once the finger is up
 * and the scroller is idle, justify snaps to the nearest item. doScroll keeps scrollingOffset
 * small by moving currentItem; each such move marks the item views stale for the next rebuild.
 */
package com.snail.DoSimCard.ui.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.snail.DoSimCard.ui.widget.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A vertical wheel that shows the items of a WheelViewAdapter around a selection band in its
 * middle. It is dragged or flung and then settles on the item nearest the band; a tap on an item
 * scrolls it into the band. Every change of the current item goes to the changing listeners.
 * With an exact height, that height is shared by the visible items; otherwise the first item's
 * natural height times the visible item count gives the wheel's height.
 */
public class WheelView extends View {

    /**
     * With 5 visible items the band has two items above it and two below.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;
    /**
     * This is the duration in ms of the tap scrolls and snaps that scrollBy starts.
     */
    private static final int SCROLL_DURATION = 300;
    /**
     * Each shadow fades from this mostly opaque white to fully transparent white over the outer
     * items.
     */
    private static final int SHADOW_COLOR = 0xE0FFFFFF;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * itemHeight is set in onMeasure and is 0 until then. While it is 0, drawing items, touch
     * handling and scrolling are all skipped.
     */
    private int itemHeight;

    /**
     * Holds the item views from firstItem on; it is drawn, never attached.
     */
    private final LinearLayout itemsLayout;
    /**
     * This is the adapter index of the first child of itemsLayout. It is negative when the slots
     * before item 0 hold empty items.
     */
    private int firstItem;
    /**
     * It is cleared whenever the current item, the adapter, the data or the visible count changes,
     * and rebuildItems then refills itemsLayout.
     */
    private boolean itemsValid;
    /**
     * recycledItems feeds getItem and recycledEmpty feeds getEmptyItem, so adapter item views are
     * never handed back as empty views or the other way round.
     */
    private final LinkedList<View> recycledItems = new LinkedList<>();
    private final LinkedList<View> recycledEmpty = new LinkedList<>();

    /**
     * Pixels the items are moved down from the rest position of the current item.
     */
    private int scrollingOffset;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * The scroller reports absolute positions that start at 0. So this value is reset to 0
     * whenever a scroll or fling starts, and computeScroll measures each step against it.
     */
    private int lastScrollY;
    /**
     * It is true from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. Snapping waits while it is
     * true.
     */
    private boolean touching;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Paint linePaint = new Paint();
    private final GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{SHADOW_COLOR, 0x00FFFFFF});
    private final GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
            new int[]{SHADOW_COLOR, 0x00FFFFFF});

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onInvalidated() {
            onDataChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling or snap when the finger lands, so the drag starts from
                // where the items are now.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the last position minus the current one, so negating it makes
                // downward finger movement positive, as doScroll expects.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int count = getItemsCount();
                lastScrollY = 0;
                // The bounds stop the fling at the list ends. For example, with 10 items, current
                // item 3, itemHeight 50 and offset 0, the fling may run from -300 (item 9) up to
                // 150 (item 0).
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0,
                        -(count - 1 - currentItem) * itemHeight - scrollingOffset,
                        currentItem * itemHeight - scrollingOffset);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (itemHeight > 0) {
                    int center = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
                    // This is the tap's distance below the band centre, measured in the shifted
                    // item layout; subtracting scrollingOffset undoes the items' downward shift.
                    float fromCenter = e.getY() - center - scrollingOffset;
                    // For example, with itemHeight 50, offset 0 and a tap 120 px below centre,
                    // round(2.4) = 2. The target is then clamped into range, and scrollBy(-100)
                    // moves the items up two rows.
                    int items = Math.round(fromCenter / itemHeight);
                    int target = Math.max(0, Math.min(getItemsCount() - 1, currentItem + items));
                    scrollBy(-(target - currentItem) * itemHeight - scrollingOffset);
                }
                return true;
            }
        });
        linePaint.setColor(LINE_COLOR);
        // The line width is one density-independent pixel, but never less than one pixel.
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // Detaching the observer from the old adapter stops that adapter's changes from resetting
        // this wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // The pools hold views made by the old adapter, so they are dropped rather than passed to
        // the new one.
        recycledItems.clear();
        recycledEmpty.clear();
        itemsLayout.removeAllViews();
        onDataChanged();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        // Counts below 1 become 1, which keeps the division by visibleItems in onMeasure from
        // dividing by zero.
        visibleItems = Math.max(1, count);
        itemsValid = false;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves straight to index and tells the changing listeners; an index outside the items is
     * ignored.
     */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return;
        }
        // A running fling or snap is stopped, so the wheel lands exactly on index with no leftover
        // offset.
        scroller.forceFinished(true);
        scrollingOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void onDataChanged() {
        // A shorter list keeps the current item in range without reporting a change.
        int count = getItemsCount();
        // An index past the end becomes count - 1, or 0 when the list is empty.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollingOffset = 0;
        scroller.forceFinished(true);
        itemsValid = false;
        requestLayout();
        invalidate();
    }

    private void changeCurrentItem(int index) {
        // The same index is a no-op, so listeners only hear about real changes.
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        itemsValid = false;
        // The loop walks a copy, so a listener may add or remove listeners inside onChanged.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    // ---- layout of the item views ----

    private void rebuildItems() {
        if (itemsValid) {
            return;
        }
        // Each old child goes to the pool matching whether its slot held a real item, so each pool
        // holds only one kind of view.
        for (int i = itemsLayout.getChildCount() - 1; i >= 0; i--) {
            View child = itemsLayout.getChildAt(i);
            int index = firstItem + i;
            (index >= 0 && index < getItemsCount() ? recycledItems : recycledEmpty).add(child);
        }
        itemsLayout.removeAllViews();
        if (viewAdapter != null) {
            // Two spare items on each side cover a drag of up to one item.
            int half = visibleItems / 2 + 2;
            // For example, with 5 visible items, half is 4, so 9 views are built from currentItem
            // - 4 to currentItem + 4. Indexes outside the list get empty items.
            firstItem = currentItem - half;
            for (int index = firstItem; index <= currentItem + half; index++) {
                View view = index >= 0 && index < getItemsCount()
                        ? viewAdapter.getItem(index, recycledItems.poll(), itemsLayout)
                        : viewAdapter.getEmptyItem(recycledEmpty.poll(), itemsLayout);
                // A null from the adapter becomes a blank View, which keeps one child per slot so
                // the row arithmetic in onDraw stays right.
                if (view == null) {
                    view = new View(getContext());
                }
                // A view that still has a parent is detached first, because addView throws for a
                // child that already has a parent.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                itemsLayout.addView(view, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        itemsValid = true;
        // Sizes the new children right away. This does nothing until the view has a width, and
        // onMeasure also lays them out.
        layoutItems(getWidth());
    }

    private void layoutItems(int width) {
        if (width <= 0 || itemsLayout.getChildCount() == 0) {
            return;
        }
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            // Every child is forced to the shared itemHeight so that row n sits at n * itemHeight,
            // which the translation in onDraw relies on. While itemHeight is 0, children keep
            // their natural height.
            itemsLayout.getChildAt(i).getLayoutParams().height = itemHeight > 0 ? itemHeight
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // itemsLayout is never attached to a window, so this measure and layout are the only ones
        // it gets.
        itemsLayout.layout(0, 0, innerWidth, itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rebuilding with itemHeight 0 lets the children measure at their natural height, and the
        // first child's height is read from that below.
        itemsValid = false;
        itemHeight = 0;
        rebuildItems();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The items are measured no wider than the inner width, to find the widest one for a width
        // that is not exact.
        itemsLayout.measure(widthMode == MeasureSpec.UNSPECIFIED
                        ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        : MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (widthMode != MeasureSpec.EXACTLY) {
            int wanted = itemsLayout.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            width = widthMode == MeasureSpec.AT_MOST ? Math.min(width, wanted) : wanted;
        }
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
            // The exact height is shared by the visible items. For example, 300 px with no padding
            // and 5 visible items gives 60 px each. The result is never below 1.
            itemHeight = Math.max(1, (height - getPaddingTop() - getPaddingBottom()) / visibleItems);
        } else {
            View first = itemsLayout.getChildCount() > 0 ? itemsLayout.getChildAt(0) : null;
            // When there is no first item or it measures 0 tall, the height falls back to 40 dp.
            itemHeight = first != null && first.getMeasuredHeight() > 0 ? first.getMeasuredHeight()
                    : (int) (40 * getResources().getDisplayMetrics().density);
            // For example, with 48 px items, 5 visible and padding 0, the wheel asks for 240 px,
            // capped by an AT_MOST limit.
            height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        setMeasuredDimension(width, height);
        layoutItems(width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutItems(w);
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getItemsCount() > 0 && itemHeight > 0) {
            rebuildItems();
            // The band is itemHeight tall and centred on this point, the middle of the area inside
            // the padding.
            int center = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
            canvas.save();
            canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom());
            // The layout is shifted so the current item's row, which is currentItem - firstItem
            // rows down, is centred on the band. It is then moved down by scrollingOffset.
            canvas.translate(getPaddingLeft(),
                    center - itemHeight / 2f - (currentItem - firstItem) * itemHeight + scrollingOffset);
            itemsLayout.draw(canvas);
            canvas.restore();

            // These two lines mark the top and bottom edges of the selection band.
            float top = center - itemHeight / 2f;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        }
        // Each shadow covers the rows on its side of the band but never more than half the view,
        // so the two shadows never overlap. For example, 5 visible 60 px items give 120 px each.
        int shadow = itemHeight * Math.max(1, visibleItems / 2);
        topShadow.setBounds(0, 0, getWidth(), Math.min(shadow, getHeight() / 2));
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, getHeight() - Math.min(shadow, getHeight() / 2), getWidth(), getHeight());
        bottomShadow.draw(canvas);
    }

    // ---- scrolling ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are consumed even when they are ignored, so the gesture stays with this view.
        if (!isEnabled() || getItemsCount() == 0 || itemHeight == 0) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Keeps a sliding parent (a bottom sheet, a scroll view) from taking the drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            default:
                break;
        }
        gestureDetector.onTouchEvent(event);
        // After an UP with no fling running, the wheel snaps at once. A fling started by this UP
        // keeps the scroller busy, so computeScroll snaps when it ends instead.
        if (!touching && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    /**
     * Moves the items by delta pixels (down is positive), changing the current item on the way.
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        scrollingOffset += delta;
        // Integer division truncates toward zero. For example, an offset of 130 with itemHeight 50
        // gives 2 steps toward item 0 with 30 px left over, and -130 gives -2 steps and -30 px.
        int steps = scrollingOffset / itemHeight;
        int pos = currentItem - steps;
        // Steps are limited to what the list can reach, so any excess stays in the offset and is
        // then capped below.
        if (pos < 0) {
            steps = currentItem;
            pos = 0;
        } else if (pos >= count) {
            steps = currentItem - count + 1;
            pos = count - 1;
        }
        int offset = scrollingOffset - steps * itemHeight;
        // Past either end the items follow the finger for half an item only.
        if (pos == 0 && offset > itemHeight / 2) {
            // For example, at item 0 with itemHeight 50, any offset above 25 is cut to 25.
            offset = itemHeight / 2;
        } else if (pos == count - 1 && offset < -itemHeight / 2) {
            offset = -itemHeight / 2;
        }
        scrollingOffset = offset;
        changeCurrentItem(pos);
        invalidate();
    }

    private void scrollBy(int dy) {
        if (dy == 0) {
            return;
        }
        // dy is relative. The scroller starts at 0, and computeScroll turns each step's change
        // into a doScroll call.
        scroller.forceFinished(true);
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, dy, SCROLL_DURATION);
        invalidate();
    }

    /**
     * Settles on the item nearest the band.
     */
    private void justify() {
        if (scrollingOffset == 0 || itemHeight == 0) {
            return;
        }
        int count = getItemsCount();
        // The default returns to rest. Past half an item toward a neighbour that exists, the snap
        // goes on to that neighbour instead. For example, with itemHeight 50 and offset 30, dy =
        // 20 brings the offset to 50, which doScroll turns into the item above with offset 0.
        int dy = -scrollingOffset;
        if (scrollingOffset > itemHeight / 2 && currentItem > 0) {
            dy = itemHeight - scrollingOffset;
        } else if (scrollingOffset < -itemHeight / 2 && currentItem < count - 1) {
            dy = -itemHeight - scrollingOffset;
        }
        scrollBy(dy);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            // After the last step the wheel snaps unless a finger is down; otherwise the next
            // frame is requested.
            if (scroller.isFinished() && !touching) {
                justify();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Any motion is dropped so that a reattached wheel starts at rest on its current item.
        scroller.forceFinished(true);
        scrollingOffset = 0;
        super.onDetachedFromWindow();
    }
}
