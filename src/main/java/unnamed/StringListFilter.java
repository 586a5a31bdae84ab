/*
 * Filter that ignores its constraint. It returns the adapter's whole items list, creating an empty
 * one if null. On publish it signals a data change when there are items, or invalidates the list
 * when it is empty.
 */
package unnamed;

import android.widget.Filter;

import java.util.ArrayList;

final class StringListFilter extends Filter {
	
	final StringListAdapter adapter;
	
	StringListFilter(StringListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected final FilterResults performFiltering(CharSequence constraint) {
		FilterResults results = new FilterResults();
		if(adapter.items == null) {
			adapter.items = new ArrayList<String>();
		}
		results.values = adapter.items;
		results.count = adapter.items.size();
		return results;
	}

	@Override
	protected final void publishResults(CharSequence constraint,
			FilterResults results) {
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}
}
