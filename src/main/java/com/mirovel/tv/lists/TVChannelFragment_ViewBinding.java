/*
 * Connects TVChannelFragment to its inflated view by assigning the filter recycler and wiring both
 * date steppers, through debouncing click listeners, to onIntervalStepperClicked. unbind undoes
 * all of this.
 */
package com.mirovel.tv.lists;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyRecyclerView;

public class TVChannelFragment_ViewBinding extends ListFragment_ViewBinding
{
    private TVChannelFragment target;

    /**
     * The two stepper views are kept so unbind can detach their click listeners.
     */
    private View view2131296354;
    private View view2131296355;

    public TVChannelFragment_ViewBinding(final TVChannelFragment target, View source)
    {
        super(target, source);

        this.target = target;

        // A required lookup, so the id must be present in the layout.
        target.mFilterRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mFilterRecyclerView'", EpoxyRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.previousDate, "method 'onIntervalStepperClicked'");
        view2131296354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onIntervalStepperClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nextDate, "method 'onIntervalStepperClicked'");
        view2131296355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onIntervalStepperClicked(p0);
            }
        });
    }

    @Override public void unbind()
    {
        TVChannelFragment target = this.target;
        // unbind may run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFilterRecyclerView = null;

        view2131296354.setOnClickListener(null);
        view2131296354 = null;
        view2131296355.setOnClickListener(null);
        view2131296355 = null;

        super.unbind();
    }
}
