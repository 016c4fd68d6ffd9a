/*
 * Backs an auto-complete dropdown with a list that callers push in through setData, rather than
 * with the items held by the ArrayAdapter parent. getCount and getItem both read that private
 * list. The filter never narrows it: any non-null typed text returns the whole list, so the
 * suggestions shown are exactly the ones last set.
 */
package medi.webchilli.com.shivamdistributers;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

public class AutoSuggestAdapter extends ArrayAdapter<String> implements Filterable {
    private List<String> mlistData = new ArrayList<>();
    public AutoSuggestAdapter(@NonNull Context context,int resource) {
        super(context, resource);
     }

    /**
     * Copies the entries into the adapter's own list, so later structural changes to the caller's
     * list do not show here. It does not notify the view; the next filter pass does that.
     */
    public void setData(List<String> list){
        mlistData.clear();
        mlistData.addAll(list);
    }

    @Override
    public int getCount() {
        return mlistData.size();
    }
    @Nullable
    @Override
    public String getItem(int position) {
        return mlistData.get(position);
    }
    public String getObject(int position){
        return mlistData.get(position);
    }
    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterresults = new FilterResults();
                // A null constraint leaves count at zero, which publishResults turns into an
                // invalidated data set.
                if (constraint != null){
                    filterresults.values = mlistData;
                    filterresults.count = mlistData.size();
                }
                return filterresults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if(results != null && results.count > 0){
                    notifyDataSetChanged();
                }else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}
