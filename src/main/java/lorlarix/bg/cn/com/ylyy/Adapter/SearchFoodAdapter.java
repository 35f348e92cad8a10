/*
 * Backs a searchable list of menu entries, each stored as the string name + "%" + pid so the
 * visible name and its id travel together. The constructor builds these strings and, index for
 * index, a set of pinyin spellings for each name. The filter lower-cases the query and keeps an
 * entry when the query appears inside any of its spellings or inside its name. It always searches
 * a snapshot of the full list taken on the first filter call, then swaps the result into mObjects,
 * which getCount, getItem and getView read.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.sqlite.menu_list;
import lorlarix.bg.cn.com.ylyy.utils.PinYin4j;

    /**
     * <p/>
     * 这个adapter主要做了两个工作
     * 1、将获取到的pinyinlist 存放到全局变量中
     * 2、重写的Filter，实现英文、拼音、汉字过滤实现
     *
     * @param <T>
     */
    public class SearchFoodAdapter<T> extends BaseAdapter implements Filterable {

        /**
         * Passing this as the max argument turns off the result cap, because the filter stops
         * early only when maxMatch is above zero.
         */
        public static final int ALL = -1;
        private List<String> mObjects;
        /**
         * Guards the one-time snapshot of mObjects and the copy of that snapshot made for an empty
         * query.
         */
        private final Object mLock = new Object();
        private int mResource;
        private int mFieldId = 0;
        /**
         * Full unfiltered entry list, copied from mObjects on the first filter run before any
         * result has replaced mObjects; its indexes line up with pinyinList.
         */
        private ArrayList<String> mOriginalValues;
        private SearchFoodAdapter<T>.ArrayFilter mFilter;
        private LayoutInflater mInflater;
        /**
         * Cap on the number of filter results; 0 or a negative value means no cap.
         */
        private int maxMatch = 10;// 最大匹配数
        /**
         * One set of pinyin spellings per menu entry, in the same order as the list given to the
         * constructor.
         */
        private List<Set<String>> pinyinList;
        private List<menu_list> oldObjects = new ArrayList<>();

        public SearchFoodAdapter(Context context, int resource, List<menu_list> list, int max) {
            // init and getHanziSpellList both read the same list, so index i in mObjects and index
            // i in pinyinList refer to the same entry.
            init(context, resource, 0, list);
            this.pinyinList = getHanziSpellList(list);
            this.maxMatch = max;
        }

        private void init(Context context, int resource, int textViewResourceId, List<menu_list> list) {
            // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
            this.mInflater = (LayoutInflater) context.getSystemService("layout_inflater");
            this.mResource = resource;
            this.oldObjects.addAll(list);
            List<String> userList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Example: a name of 番茄 with pid 12 becomes "番茄%12"; the name part is recovered
                // later by cutting at the "%".
                String name = list.get(i).getName() + "%" + list.get(i).getPid();
                userList.add(name);
            }
            this.mObjects = userList;
            this.mFieldId = textViewResourceId;
        }

        /**
         * 该方法主要是把汉字转换成拼音
         *
         * @param obj
         * @return
         */
        private List<Set<String>> getHanziSpellList(List<menu_list> obj) {

            List<Set<String>> list = new ArrayList<Set<String>>();
            PinYin4j pinyin4j = new PinYin4j();
            for (int i = 0; i < obj.size(); i++) {
                // A set is added for every entry, even an empty one, so positions stay parallel to
                // the entry list.
                Set<String> set = pinyin4j.getPinyin(obj.get(i).getName());
                list.add(set);
            }
            return list;
        }

        public int getCount() {

            return this.mObjects.size();
        }

        public String getItem(int position) {

            return this.mObjects.get(position);
        }

        /**
         * Searches the current, possibly filtered list, so the result is a position in what is
         * displayed, or -1.
         */
        public int getPosition(String item) {

            return this.mObjects.indexOf(item);
        }

        /**
         * Ids are positions in the current list, so the same entry can get a different id after
         * each filter.
         */
        public long getItemId(int position) {

            return (long) position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            return this.createViewFromResource(position, convertView, parent, this.mResource);
        }

        private View createViewFromResource(int position, View convertView, ViewGroup parent, int resource) {
            View view;
            TextView text;
            // Reuses a recycled row when one is offered and inflates mResource only when there is
            // none.
            if (convertView == null) {
                view = this.mInflater.inflate(resource, parent, false);
            } else {
                view = convertView;
            }

            // The layout must hold a TextView with id tv_name; a view of another type there turns
            // the cast failure into an IllegalStateException.
            try {
                text = (TextView) view.findViewById(R.id.tv_name);
            } catch (ClassCastException e) {
                Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
                throw new IllegalStateException("ArrayAdapter requires the resource ID to be a TextView", e);
            }
            // Shows only the name, the text before the first "%": "番茄%12" displays as 番茄.
            text.setText(this.getItem(position).substring(0, mObjects.get(position).indexOf("%")));
            return view;
        }

        public Filter getFilter() {
            // One filter is created on first request and reused for every later call.
            if (this.mFilter == null) {
                this.mFilter = new ArrayFilter();
            }
            return this.mFilter;
        }

        /**
         * Converting to a HashSet drops duplicates and the list order.
         */
        public <T> Set<T> listWangSet(List<T> listData) {
            return new HashSet<T>(listData);
        }

        /**
         * The new list follows the set's iteration order, not the order in which values were
         * added.
         */
        public <T> List<T> setWangList(Set<T> listData) {
            return new ArrayList<T>(listData);
        }

        private class ArrayFilter extends Filter {
            private ArrayFilter() {
            }

            protected Filter.FilterResults performFiltering(CharSequence prefix) {

                Filter.FilterResults results = new Filter.FilterResults();

                // The snapshot is taken once, so every later query searches the full list rather
                // than the previous result.
                if (SearchFoodAdapter.this.mOriginalValues == null) {
                    synchronized (SearchFoodAdapter.this.mLock) {
                        SearchFoodAdapter.this.mOriginalValues = new ArrayList(SearchFoodAdapter.this.mObjects);
                    }
                }

                Set<String> set = null;

                if (prefix != null && prefix.length() != 0) {
                    // Lower-casing both the query and the compared text makes Latin letters match
                    // regardless of case.
                    String prefixString = prefix.toString().toLowerCase();

                    ArrayList<String> values = SearchFoodAdapter.this.mOriginalValues;
                    int count = values.size();

                    set = new HashSet<String>(count);

                    for (int i = 0; i < count; i++) {


                        String value = (String) values.get(i);
                        // Cuts at the last "%" so only the name, lower-cased, is compared with the
                        // query.
                        String valueText = value.substring(0, value.lastIndexOf("%")).toLowerCase();
                        // Index i is valid only because mOriginalValues and pinyinList come from
                        // the same list in the same order.
                        Set<String> listPinyin = (Set) SearchFoodAdapter.this.pinyinList.get(i);
                        // Matching is "contains", not "starts with". The text check runs only
                        // inside this loop, so an entry with an empty pinyin set is never matched.
                        // The text checked is the name only, without the appended "%" and pid.
                        for (Object spell : listPinyin) {
                            // 首先判断拼音
                            if (spell.toString().toLowerCase().indexOf(prefixString) != -1) {
                                // set is a HashSet, so an entry that matches on several spellings
                                // is kept once.
                                set.add(value);
                            } else { //判断中文
                                if (valueText.indexOf(prefixString) != -1) {
                                    set.add(value);
                                }
                            }
                        }
                        // Checked after each whole entry: with maxMatch 10 the loop stops as soon
                        // as 10 distinct entries have matched, and later entries are not examined.
                        if (SearchFoodAdapter.this.maxMatch > 0) {
                            if (set.size() > SearchFoodAdapter.this.maxMatch - 1) {
                                break;
                            }
                        }
                    }

                    // Result order follows HashSet iteration, not the order of the original list.
                    List<String> newValues = SearchFoodAdapter.this.setWangList(set);
                    results.values = newValues;
                    results.count = newValues.size();
                } else {
                    // A null or empty query restores the full list, handed out as a fresh copy of
                    // the snapshot.
                    synchronized (SearchFoodAdapter.this.mLock) {
                        ArrayList list = new ArrayList(SearchFoodAdapter.this.mOriginalValues);
                        results.values = list;
                        results.count = list.size();
                    }
                }
                return results;
            }

            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {

                // Replaces the displayed list outright; getCount, getItem and getView read the new
                // list from here on.
                SearchFoodAdapter.this.mObjects = (List) results.values;
                // With no matches the adapter reports its data as invalidated instead of changed.
                if (results.count > 0) {
                    SearchFoodAdapter.this.notifyDataSetChanged();
                } else {
                    SearchFoodAdapter.this.notifyDataSetInvalidated();
                }

            }
        }
    }
