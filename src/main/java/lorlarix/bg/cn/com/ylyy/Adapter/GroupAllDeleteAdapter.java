/*
 * Turns a list of group members into a letter-grouped RecyclerView list. handleContact runs once
 * in the constructor: it sorts the members' pinyin and flattens them into resultList, whose rows
 * are letter headers, separator lines and contact rows. getItemViewType reads each row's stored
 * type, onCreateViewHolder picks one of three layouts from it, and onBindViewHolder fills header
 * and contact rows, finding each contact's head image in the original list by friend id. The mode
 * string passed in decides whether contact rows show the choice icon, and getScrollPosition maps
 * an index letter to the row of its header.
 */
package lorlarix.bg.cn.com.ylyy.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.friend.Contact;
import lorlarix.bg.cn.com.ylyy.activity.friend.ContactComparator;
import lorlarix.bg.cn.com.ylyy.activity.friend.ContactComparatorNew;
import lorlarix.bg.cn.com.ylyy.bean.FriendListBean;
import lorlarix.bg.cn.com.ylyy.bean.FriendNameBeanFirst;
import lorlarix.bg.cn.com.ylyy.bean.wangBean;
import lorlarix.bg.cn.com.ylyy.utils.UtilsFriend;

/**
 * 群聊中全部人的列表
 */

public class GroupAllDeleteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    /**
     * Flattened display rows built by handleContact; every position RecyclerView passes in indexes
     * straight into this list.
     */
    private List<Contact> resultList;
    private List<String> mContactList;
    /**
     * Group keys that already have a header row, either an upper-case letter A–Z or "#";
     * getScrollPosition also uses it to reject letters with no group.
     */
    private List<String> characterList;
    private View mHeaderView;
    private Context mContext;
    private static final int HEADER_VIEW = 10;
    /**
     * Raw member list from the constructor, kept after grouping because onBindViewHolder searches
     * it by friend id for head images.
     */
    private List<FriendListBean.ListBean> vwFriendUserInfoListBeanList = new ArrayList<>();
    private List<wangBean> wangBeanList;
    private List<FriendNameBeanFirst> friendNameBeanFirstList;
    private FriendNameBeanFirst friendNameBeanFirst;
    /**
     * Must not be null, since onBindViewHolder calls equals on it for every contact row.
     */
    private String s;//通过变量s判断是否要进行删除的操作

    public GroupAllDeleteAdapter(Context context, List<FriendListBean.ListBean> mData, String s) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.vwFriendUserInfoListBeanList = mData;
        // handleContact declares its own local s, so calling it before this.s is assigned does not
        // change the grouping.
        handleContact();
        this.s = s;
    }


    public void setHeaderView(View HeaderView) {
        mHeaderView = HeaderView;
    }

    /**
     * 将传递过来的数据list进行处理
     * 给每一组数据打上所属标签为哪个字母，并加入到resultList
     * 将此resultList作为RecyclerView的adapter的数据源
     */
    private void handleContact() {
        mContactList = new ArrayList<>();
        wangBeanList = new ArrayList<>();
        friendNameBeanFirstList = new ArrayList<>();
        // First pass keeps three views of each member: name, id and pinyin records in input order,
        // a bare pinyin list, and pinyin with id pairs; only the last two are sorted.
        for (int i = 0; i < vwFriendUserInfoListBeanList.size(); i++) {//重新获取联系人数据源
            friendNameBeanFirst = new FriendNameBeanFirst();
            String s = UtilsFriend.getPingYin(vwFriendUserInfoListBeanList.get(i).getUser_name());
            String id = vwFriendUserInfoListBeanList.get(i).getFriend_id();
            String name = vwFriendUserInfoListBeanList.get(i).getUser_name();

            friendNameBeanFirst.setPinyin(s);
            friendNameBeanFirst.setName(name);
            friendNameBeanFirst.setCode(id);
            //        将所有名字的拼音保存到一个新的集合里面
            friendNameBeanFirstList.add(friendNameBeanFirst);
            mContactList.add(s);

            wangBean wangBean = new wangBean();
            wangBean.setPinyin(s);
            wangBean.setCode(id);
            wangBeanList.add(wangBean);
        }
        // The second pass pairs mContactList.get(i) with wangBeanList.get(i), taking the letter
        // from the first and the id from the second, so the rows rely on both comparators putting
        // the entries in the same order.
        Collections.sort(wangBeanList, new ContactComparatorNew());//根据拼音进行排序
        Collections.sort(mContactList, new ContactComparator());//根据拼音进行排序

        resultList = new ArrayList<>();
        characterList = new ArrayList<>();
        for (int i = 0; i < mContactList.size(); i++) {//在排序后的数据源上进行操作
            String contact = mContactList.get(i);
            String id = wangBeanList.get(i).getCode();
            String s = wangBeanList.get(i).getPinyin();
            // The group key is the first pinyin character in upper case; an empty pinyin string
            // would throw here.
            String character = ("" + contact.charAt(0)).toUpperCase(Locale.ENGLISH);
            // characterList only ever holds A–Z letters and "#", so a non-letter character is
            // never found here and always takes the inner branch below.
            if (!characterList.contains(character)) {//是否已经包含了大写字母
                // For a one-character string, hashCode equals its char code, so this is a range
                // test against 'A'..'Z'; digits, symbols and any other characters go to the "#"
                // group.
                if (character.hashCode() < "A".hashCode() || character.hashCode() > "Z".hashCode()) {//是否不是大写字母
                    character = "#";
                    if (!characterList.contains(character)) {//characterList里面是否包含#
                        characterList.add(character);
                        // The first "#" member gets a header row, with code "0" and empty pinyin,
                        // followed by its contact rows.
                        resultList.add(new Contact(character, ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal(), "0", ""));//添加#分组
                        // Adds one contact row for every entry whose code equals this id, so
                        // duplicated friend ids produce extra rows.
                        for (int j = 0; j < friendNameBeanFirstList.size(); j++) {
                            if (id.equals(friendNameBeanFirstList.get(j).getCode())) {
                                resultList.add(new Contact(friendNameBeanFirstList.get(j).getName(), ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal(), friendNameBeanFirstList.get(j).getCode(), s));//添加本组数据
                            }
                        }
                    } else {
                        // Later "#" members get a separator row before each contact row, so lines
                        // appear only between contacts of the same group.
                        for (int j = 0; j < friendNameBeanFirstList.size(); j++) {
                            if (id.equals(friendNameBeanFirstList.get(j).getCode())) {
                                resultList.add(new Contact(friendNameBeanFirstList.get(j).getName(), ITEM_TYPE.wang.ordinal(), friendNameBeanFirstList.get(j).getCode(), s));//添加分割线

                                resultList.add(new Contact(friendNameBeanFirstList.get(j).getName(), ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal(), friendNameBeanFirstList.get(j).getCode(), s));//添加到#分组
                            }
                        }
                    }
                } else {
                    // New letter: a header row, then the contact. Example: sorted pinyin an, bai,
                    // bo gives the rows A, an, B, bai, separator, bo.
                    characterList.add(character);
                    resultList.add(new Contact(character, ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal(), "0", ""));//添加非#分组
                    for (int j = 0; j < friendNameBeanFirstList.size(); j++) {
                        if (id.equals(friendNameBeanFirstList.get(j).getCode())) {
                            resultList.add(new Contact(friendNameBeanFirstList.get(j).getName(), ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal(), friendNameBeanFirstList.get(j).getCode(), s));//添加本组数据
                        }
                    }
                }
            } else {
                // This letter already has a header, so the member goes under it after a separator
                // row.
                for (int j = 0; j < friendNameBeanFirstList.size(); j++) {
                    if (id.equals(friendNameBeanFirstList.get(j).getCode())) {
                        resultList.add(new Contact(friendNameBeanFirstList.get(j).getName(), ITEM_TYPE.wang.ordinal(), friendNameBeanFirstList.get(j).getCode(), s));//添加本组数据

                        resultList.add(new Contact(friendNameBeanFirstList.get(j).getName(), ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal(), friendNameBeanFirstList.get(j).getCode(), s));//添加本组数据
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are the ITEM_TYPE ordinals stored on each row. Any type that is neither
        // header nor contact, which is the separator, gets the line layout.
        if (viewType == ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()) {
            return new CharacterHolder(mLayoutInflater.inflate(R.layout.friend_item_character, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal()) {
            return new ContactHolder(mLayoutInflater.inflate(R.layout.colonzation_item_contact, parent, false));
        } else {
            return new WangHolder(mLayoutInflater.inflate(R.layout.friend_item_wang, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Separator rows carry no data, so WangHolder is never bound.
        if (holder instanceof CharacterHolder) {
            ((CharacterHolder) holder).mTextView1.setText(resultList.get(position).getmName());

        } else if (holder instanceof ContactHolder) {
            ((ContactHolder) holder).mTextView2.setText(resultList.get(position).getmName());
            ((ContactHolder) holder).contact_code.setText(resultList.get(position).getmCode());
            //设置imageOptions
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setCircular(true)//设置圆形图片
                    .setCrop(true)
                    .setFailureDrawableId(R.drawable.persone_image)
                    .setLoadingDrawableId(R.drawable.persone_image)
                    .build();
            // The head image is found by matching the row's code against friend_id. A null or
            // empty headimg leaves the default image.
            ((ContactHolder) holder).iv_friend.setImageResource(R.drawable.persone_image);
            // Every matching entry binds in turn, so with duplicate ids the last match wins.
            for (int i = 0; i < vwFriendUserInfoListBeanList.size(); i++) {
                if (resultList.get(position).getmCode().equals(vwFriendUserInfoListBeanList.get(i).getFriend_id())) {
                    if (vwFriendUserInfoListBeanList.get(i).getHeadimg() != null && !vwFriendUserInfoListBeanList.get(i).getHeadimg().equals("")) {
                        // Values starting with "http" are used as complete URLs, and others are
                        // paths joined to the fixed picture host. substring(0, 4) throws for a
                        // value shorter than four characters.
                        if (vwFriendUserInfoListBeanList.get(i).getHeadimg().substring(0, 4).equals("http")) {//表示获取到的数据就是整个数据
                            x.image().bind(((ContactHolder) holder).iv_friend, vwFriendUserInfoListBeanList.get(i).getHeadimg(), imageOptions);//设置自定义的图像到ImageView上
                        } else {//如果不是则需要自己拼接
                            x.image().bind(((ContactHolder) holder).iv_friend, "http://pic.lorlarix365.com" + vwFriendUserInfoListBeanList.get(i).getHeadimg(), imageOptions);//设置自定义的图像到ImageView上
                        }
                    }
                }
            }
            // Only the exact value "delete" shows the choice icon. Both branches set visibility,
            // so a recycled holder does not keep the previous row's state.
            if (s.equals("delete")){
                ((ContactHolder) holder).iv_person_choice.setVisibility(View.VISIBLE);
            }else {
                ((ContactHolder) holder).iv_person_choice.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return resultList.get(position).getmType();
    }

    @Override
    public int getItemCount() {
        return resultList.size();
    }

    /**
     * 根据传递过来的字符来定位当前适配器上的位置，即滚动到某一个条目上去
     * @param character 需要定位的字符
     * @return
     */
    public int getScrollPosition(String character) {
        // Header rows store the group letter as their name, so the first row whose name equals it
        // is that group's header. With rows A, an, B, bai, separator, bo, "B" returns 2, and a
        // letter with no group returns -1.
        if (characterList.contains(character)) {
            for (int i = 0; i < resultList.size(); i++) {
                if (resultList.get(i).getmName().equals(character)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public class CharacterHolder extends RecyclerView.ViewHolder {

        TextView mTextView1;

        CharacterHolder(View itemView) {
            super(itemView);
            mTextView1 = (TextView) itemView.findViewById(R.id.character);
        }
    }

    class HeaderVh extends RecyclerView.ViewHolder {

        public HeaderVh(View mHeaderView) {
            super(mHeaderView);
        }
    }

    public class ContactHolder extends RecyclerView.ViewHolder {
        TextView mTextView2;
        TextView contact_code;
        /**
         * Field initialisers run after super(itemView) has set itemView, so these lookups search
         * the inflated row.
         */
        ImageView iv_friend = (ImageView) itemView.findViewById(R.id.iv_friend);//联系人头像
        ImageView iv_person_choice = (ImageView) itemView.findViewById(R.id.iv_person_choice);
        ContactHolder(View itemView) {
            super(itemView);
            mTextView2 = (TextView) itemView.findViewById(R.id.contact_name);
            contact_code = (TextView) itemView.findViewById(R.id.contact_code);
        }
    }


    public class WangHolder extends RecyclerView.ViewHolder {
        /**
         * Initialised after super(itemView), like ContactHolder's image fields.
         */
        View v_line = itemView.findViewById(R.id.v_line);/// 分割线

        WangHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * The ordinals serve as RecyclerView view types (0 header, 1 contact, 2 separator); they are
     * stored in each row by handleContact and compared in onCreateViewHolder.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_CHARACTER,
        ITEM_TYPE_CONTACT,
        wang//分割线
    }

}
