/*
 * Builds an alphabetical friend index from friend records. Each name is converted to pinyin, and
 * the sorted entries are flattened into one row list. Each initial gets one letter header, and
 * every further friend with that initial is preceded by a separator row. The row list is built
 * once in the constructor, but avatars are looked up in the caller's record list each time a row
 * is bound. An optional header view shifts every adapter position by one, and both binding and
 * getScrollPosition apply that offset.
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
 * 好友列表适配器
 */
public class GroupAddPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set to 10 so it cannot collide with the ITEM_TYPE ordinals 0 to 2 that the other rows use as
     * view types.
     */
    private static final int HEADER_VIEW = 10;

    private FriendNameBeanFirst friendNameBeanFirst;
    private List<FriendNameBeanFirst> friendNameBeanFirstList;
    private List<String> mContactList;
    private List<wangBean> wangBeanList;
    private List<Contact> resultList;
    private List<String> characterList;
    private LayoutInflater mLayoutInflater;
    /**
     * The constructor replaces this list with the caller's list, and avatars are later matched
     * against that list.
     */
    private List<FriendListBean.ListBean> vwFriendUserInfoListBeanList = new ArrayList<>();
    private Context mContext;
    private View mHeaderView;

    public GroupAddPersonAdapter(Context context, List<FriendListBean.ListBean> vwFriendUserInfoListBeans) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        vwFriendUserInfoListBeanList = vwFriendUserInfoListBeans;

        // This must run before any layout pass, because getItemCount and getItemViewType read
        // resultList, which stays null until this call.
        handleContact();
    }

    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
    }

    /**
     * Fills three per-friend lists. friendNameBeanFirstList keeps name, pinyin and friend id in
     * input order, mContactList holds only the pinyin, and wangBeanList holds pinyin plus id. Only
     * the last two are sorted.
     */
    private void handleContact() {
        mContactList = new ArrayList<>();
        wangBeanList = new ArrayList<>();
        friendNameBeanFirstList = new ArrayList<>();
        for (int i = 0; i < vwFriendUserInfoListBeanList.size(); i++) {
            // 循环一次实例化一次
            friendNameBeanFirst = new FriendNameBeanFirst();
            String strTemp= vwFriendUserInfoListBeanList.get(i).getUser_name();
            String strpingyin = UtilsFriend.getPingYin(strTemp);
            String targetCode= vwFriendUserInfoListBeanList.get(i).getFriend_id();
            String strTemp2= vwFriendUserInfoListBeanList.get(i).getUser_name();
            friendNameBeanFirst.setPinyin(strpingyin);
            friendNameBeanFirst.setName(strTemp2);
            friendNameBeanFirst.setCode(targetCode);
            friendNameBeanFirstList.add(friendNameBeanFirst);
            mContactList.add(strpingyin);
            wangBean wangbean= new wangBean();
            wangbean.setPinyin(strpingyin);
            wangbean.setCode(targetCode);
            wangBeanList.add(wangbean);
        }
        // The two lists are sorted with different comparators and then read at the same index
        // below. Both comparators must therefore order them alike, or a pinyin gets paired with
        // the wrong friend id.
        Collections.sort(wangBeanList, new ContactComparatorNew());// 对拼音进行排序
        Collections.sort(mContactList, new ContactComparator());
        // 拼音首字母重复的合并,准备格式转换
        resultList = new ArrayList<>();
        characterList = new ArrayList<>();
        for(int i=0;i<mContactList.size();i++){
            String str0=mContactList.get(i);//拼音
            String str1=wangBeanList.get(i).getCode();//code
            String str2=wangBeanList.get(i).getPinyin();
            // An empty pinyin would make charAt(0) throw here. A one-character string's hashCode
            // equals its char value, so the comparisons below are plain character-range checks,
            // and anything outside A to Z is grouped under "#".
            String str0position = "" + str0.charAt(0);
            String ccc = str0position.toUpperCase(Locale.ENGLISH);
            if (ccc.hashCode() < "A".hashCode() || ccc.hashCode() > "Z".hashCode()) ccc = "#";
            // The first friend with an initial gets a header row plus its own row; later friends
            // with that initial take the else branch. For example, sorted initials A, A, B give
            // the rows A header, friend1, separator, friend2, B header, friend3.
            if (!characterList.contains(ccc)) {
                if(ccc.hashCode()>=("A").hashCode()&&ccc.hashCode()<=("Z").hashCode()){
                    characterList.add(ccc);

                    resultList.add(new Contact(ccc, ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal(),"0",""));
                    // Every record whose friend id equals the code is added, so two records
                    // sharing an id both appear under this header.
                    for(int i1=0;i1<friendNameBeanFirstList.size();i1++){
                        if(str1.equals(friendNameBeanFirstList.get(i1).getCode())){
                            resultList.add(new Contact(friendNameBeanFirstList.get(i1).getName(), ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal(),friendNameBeanFirstList.get(i1).getCode(),str2));
                        }
                    }
                }else {//首字母不是字母，归入#
                    if (!characterList.contains("#")) {
                        characterList.add("#");
                        resultList.add(new Contact("#", ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal(),"0",""));
                        for(int i2=0;i2<friendNameBeanFirstList.size();i2++){
                            if(str1.equals(friendNameBeanFirstList.get(i2).getCode())){
                                resultList.add(new Contact(friendNameBeanFirstList.get(i2).getName(), ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal(),friendNameBeanFirstList.get(i2).getCode(),str2));
                            }
                        }
                    }
                }
            }
            else{
                // Each matching record adds two rows, a wang separator and a contact row, with the
                // same name and code. The separator's name is never displayed.
                for(int i3=0;i3<friendNameBeanFirstList.size();i3++){
                    if(str1.equals(friendNameBeanFirstList.get(i3).getCode())){
                        resultList.add(new Contact(friendNameBeanFirstList.get(i3).getName(), ITEM_TYPE.wang.ordinal(),friendNameBeanFirstList.get(i3).getCode(),str2));
                        resultList.add(new Contact(friendNameBeanFirstList.get(i3).getName(), ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal(),friendNameBeanFirstList.get(i3).getCode(),str2));
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With a header set, position 0 is the header and every later position maps to resultList
        // index position - 1. For example, position 3 reads resultList.get(2).
        if (mHeaderView != null) {
            if (position == 0) return HEADER_VIEW;
            position--;
        }
        return resultList.get(position).getmType();
    }

    @Override
    public int getItemCount() {
        return mHeaderView == null ? resultList.size() : resultList.size() + 1;
    }

    class HeaderVh extends RecyclerView.ViewHolder {
        public HeaderVh(View view) {
            super(view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than header, character or contact falls through to WangHolder, which
        // covers the wang ordinal.
        if (mHeaderView != null && viewType == HEADER_VIEW) {
            return new HeaderVh(mHeaderView);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()) {
            return new CharacterHolder(mLayoutInflater.inflate(R.layout.friend_item_character, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal()) {
            return new ContactHolder(mLayoutInflater.inflate(R.layout.colonzation_item_contact, parent, false));
        } else {
            return new WangHolder(mLayoutInflater.inflate(R.layout.friend_item_wang, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // pos removes the header offset. Header and separator holders match neither branch and
        // keep their inflated content.
        final int pos = mHeaderView == null ? position : position - 1;
        if (holder instanceof CharacterHolder) {//加载首字母
           ((CharacterHolder) holder).mTextView1.setText(resultList.get(pos).getmName());
        }
        else if (holder instanceof ContactHolder) {//加载好友
            ((ContactHolder) holder).mTextView2.setText(resultList.get(pos).getmName());
            ((ContactHolder)holder).contact_code.setText(resultList.get(pos).getmCode());
            ((ContactHolder) holder).iv_friend.setImageResource(R.drawable.persone_image);
            // Avatars are circular and centre-cropped, and the default image shows while loading
            // and on failure.
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setCircular(true)//设置图片显示为圆形
                    .setCrop(true)// 很多时候设置了合适的scaleType也不需要它.
                    .setFailureDrawableId(R.drawable.persone_image) //设置加载失败的图片
                    .setLoadingDrawableId(R.drawable.persone_image) //设置加载过程中的图片
                    .build();
            // Because the default image was set just above, a row with no matching record or an
            // empty headimg shows it instead of a recycled avatar. A headimg starting with "http"
            // is used as is, and any other value is appended to a fixed host. A headimg shorter
            // than four characters would make substring throw.
            for(int i=0;i<vwFriendUserInfoListBeanList.size();i++) {
                if (resultList.get(pos).getmCode().equals(vwFriendUserInfoListBeanList.get(i).getFriend_id())) {//比较，相同则加载该头像
                    if (vwFriendUserInfoListBeanList.get(i).getHeadimg() != null && !vwFriendUserInfoListBeanList.get(i).getHeadimg().equals("")) {
                        if(vwFriendUserInfoListBeanList.get(i).getHeadimg().substring(0,4).equals("http")){//完整地址
                            x.image().bind(((ContactHolder) holder).iv_friend, vwFriendUserInfoListBeanList.get(i).getHeadimg(), imageOptions);
                        }else{//相对路径
                            x.image().bind(((ContactHolder) holder).iv_friend, "http://pic.example"+vwFriendUserInfoListBeanList.get(i).getHeadimg(), imageOptions);
                        }
                    }
                }
            }

        }
    }

    /**
     * 显示首行字符
     */
    public class CharacterHolder extends RecyclerView.ViewHolder {

        TextView mTextView1;

        CharacterHolder(View view) {
            super(view);
            mTextView1 = (TextView) view.findViewById(R.id.character);
        }
    }
    /**
     * 好友条目：头像、名称、code
     */
    public class ContactHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(view) has set itemView, so this lookup sees the
         * inflated layout.
         */
        ImageView iv_friend=(ImageView)itemView.findViewById(R.id.iv_friend);
        TextView mTextView2;
        TextView contact_code;
        ContactHolder(View view) {
            super(view);
            mTextView2 = (TextView) view.findViewById(R.id.contact_name);
            contact_code=(TextView)view.findViewById(R.id.contact_code);
        }
    }
    /**
     * 同一首字母下好友之间的分隔线
     */
    public class WangHolder extends RecyclerView.ViewHolder {

        /**
         * Like iv_friend above, this lookup runs after super(view), so itemView is already set.
         */
        View v_line=(View)itemView.findViewById(R.id.v_line);

        WangHolder(View view) {
            super(view);
        }
    }

    /**
     * 搜索首行显示字符
     * @param search 首字母
     * @return 该字母所在位置，没有则为-1
     */
    public int getScrollPosition(String search) {//下滑滚动条
        // Returns the adapter position of the first row whose name equals search, plus one when a
        // header is set. For example, with a header and "B" at resultList index 4, it returns 5. A
        // letter with no header returns -1 without scanning.
        if (characterList.contains(search)) {
            for (int i = 0; i < resultList.size(); i++) {
                if (resultList.get(i).getmName().equals(search)) {
                    return mHeaderView == null ? i : i + 1;
                }
            }
        }
        return -1;
    }

    /**
     * The ordinals are the view-type ints stored in each Contact, so reordering these constants
     * changes which holder each row gets.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_CHARACTER,
        ITEM_TYPE_CONTACT,
        wang
    }
}
