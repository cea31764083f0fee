/*
 * Butter Knife binding for SelectCity2Fragment: at construction it resolves the letter sidebar,
 * the list view and the error view by id and assigns them straight to the fragment's non-private
 * fields. findRequiredViewAsType throws if any view is missing or has the wrong type. unbind
 * clears all three fields and forgets the target.
 */
package com.garlanix.secondcar.dealer.ui.fragment.common;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.pricechange.phone.JzgCarChooseMyLetterListView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ErrorView;

public class SelectCity2Fragment_ViewBinding<T extends SelectCity2Fragment> implements Unbinder {
    protected T target;

    public SelectCity2Fragment_ViewBinding(T target, View source) {
        this.target = target;

        target.myLetterListView = Utils.findRequiredViewAsType(source, R.id.letterListView, "field 'myLetterListView'", JzgCarChooseMyLetterListView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mErrorView'", ErrorView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because the target was already cleared by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.myLetterListView = null;
        target.mListView = null;
        target.mErrorView = null;

        this.target = null;
    }
}
