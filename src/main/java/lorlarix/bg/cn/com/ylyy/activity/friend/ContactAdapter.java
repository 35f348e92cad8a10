/*
 * Builds the rows of a friend list grouped by the first letter of each friend's pinyin and binds
 * them to four kinds of holders. The constructor turns the friend beans into a flat resultList of
 * letter headers, wang rows and contact rows. The adapter shows two fixed top rows before that
 * list, so adapter position p maps to resultList index p - 2. Contact rows look the friend bean up
 * by id again at bind time to load its avatar through xUtils, and getScrollPosition lets a caller
 * find the header of a letter.
 */
package lorlarix.bg.cn.com.ylyy.activity.friend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.bean.FriendListBean;
import lorlarix.bg.cn.com.ylyy.bean.FriendNameBeanFirst;
import lorlarix.bg.cn.com.ylyy.bean.wangBean;
import lorlarix.bg.cn.com.ylyy.utils.UtilsFriend;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds. Their ordinals are stored in Contact.mType and returned as view types, so
     * reordering the constants changes which holder each row gets.
     */
    public enum  ITEM_TYPE{
        ITEM_TYPE_CHARACTER,
        ITEM_TYPE_CONTACT,
        ITEM_TYPE_TTT,
        wang
    }
    /**
     * Pinyin of every friend, sorted so that index i lines up with wangBeanList.
     */
    private  List<String> mContactList;
    /**
     * Header letters already added to resultList, in order of first appearance.
     */
    private List<String> characterList;
    /**
     * Kept by reference from the constructor and read again in onBindViewHolder to find avatar
     * URLs.
     */
    private List<FriendListBean.ListBean> vwFriendUserInfoListBeanList = new ArrayList<>();
    /**
     * Rows that follow the two fixed top rows, built once in handleContact.
     */
    private  List<Contact> resultList;
    private Context mContext;
    private List<FriendNameBeanFirst> friendNameBeanFirstList;//昵称列表
    private FriendNameBeanFirst friendNameBeanFirst;
    private LayoutInflater mLayoutInflater;

    /**
     * Pairs of pinyin and friend id, sorted with the same key as mContactList so the friend id at
     * index i belongs to the pinyin at index i.
     */
    private List<wangBean> wangBeanList;

    public ContactAdapter(Context context, List<FriendListBean.ListBean> vw_friendUserInfoListBeanList) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        vwFriendUserInfoListBeanList = vw_friendUserInfoListBeanList;
        handleContact();

    }

    /**
     * Builds resultList in one pass over the sorted pinyins. The first friend of a letter gets a
     * header row and then its contact row, and each later friend of that letter gets a wang row
     * and then its contact row. For friends whose pinyins are "an", "bo" and "bai", the rows are
     * A, an, B, bo, wang, bai. Friends are matched back by id, so every bean sharing that id adds
     * rows each time the id comes up.
     */
    private void handleContact() {
        mContactList = new ArrayList<>();
        wangBeanList = new ArrayList<>();
        friendNameBeanFirstList = new ArrayList<>();
        for(int i=0;i<vwFriendUserInfoListBeanList.size();i++){
            friendNameBeanFirst = new FriendNameBeanFirst();
            String name= UtilsFriend.getPingYin(vwFriendUserInfoListBeanList.get(i).getUser_name());//用户名的拼音
            String  friend_id=vwFriendUserInfoListBeanList.get(i).getFriend_id();//好友id
            String user_name=vwFriendUserInfoListBeanList.get(i).getUser_name();//用户名

            friendNameBeanFirst.setPinyin(name);//拼音
            friendNameBeanFirst.setName(user_name);//用户名
            friendNameBeanFirst.setCode(friend_id);//好友id

            friendNameBeanFirstList.add(friendNameBeanFirst);
            mContactList.add(name);

            wangBean  wangBeans=new wangBean();
            wangBeans.setPinyin(name);
            wangBeans.setCode(friend_id);
            wangBeanList.add(wangBeans);

        }

        //排序
        Collections.sort(wangBeanList, new ContactComparatorNew());
        // Both sorts use the same first-letter key, and Collections.sort is stable, so the two
        // lists, built in the same order, get the same permutation and stay aligned by index.
        Collections.sort(mContactList, new ContactComparator());

        resultList = new ArrayList<>();
        characterList = new ArrayList<>();

        for (int i=0;i<mContactList.size();i++) {
            String temp = mContactList.get(i);
            String temp2 = wangBeanList.get(i).getCode();            // 好友id
            String temp3 = wangBeanList.get(i).getPinyin();            // 拼音
            // Only the first character counts, upper-cased with Locale.ENGLISH so the result does
            // not depend on the device locale, and anything outside A to Z becomes "#". For a
            // one-character string hashCode equals the char code, so these checks compare
            // characters.
            String character = ("" + temp.charAt(0)).toUpperCase(Locale.ENGLISH);
            if (character.hashCode() < "A".hashCode() || character.hashCode() > "Z".hashCode()) character = "#";
            if (!characterList.contains(character)) {
                if (character.hashCode() >= "A".hashCode() && character.hashCode() <= "Z".hashCode()) {
                    //添加字母进集合
                    characterList.add(character);
                    //添加字母进列表
                    resultList.add(new Contact(character, ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal(), "0",""));
                    //添加对应的联系人
                    for (int j=0;j<friendNameBeanFirstList.size();j++) {
                        if (temp2.equals(friendNameBeanFirstList.get(j).getCode())) {
                            resultList.add(new Contact(friendNameBeanFirstList.get(j).getName(), ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal(), friendNameBeanFirstList.get(j).getCode(),temp3));
                        }
                    }
                } else {  //存入星号集合
                    // Always true here, because character is "#" and the outer check already found
                    // it absent from characterList.
                    if (!characterList.contains("#")) {
                        characterList.add("#");
                        resultList.add(new Contact("#", ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal(), "0",""));
                        //添加对应的联系人
                        for (int k=0;k<friendNameBeanFirstList.size();k++) {
                            if (temp2.equals(friendNameBeanFirstList.get(k).getCode())) {
                                resultList.add(new Contact(friendNameBeanFirstList.get(k).getName(), ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal(), friendNameBeanFirstList.get(k).getCode(),temp3));
                            }
                        }
                    }
                }
            }else {
                // A letter seen before: each later friend gets a wang row followed by its contact
                // row, both carrying the same name and id.
                for (int l=0;l<friendNameBeanFirstList.size();l++) {
                    if (temp2.equals(friendNameBeanFirstList.get(l).getCode())) {
                        //空白view
                        resultList.add(new Contact(friendNameBeanFirstList.get(l).getName(), ITEM_TYPE.wang.ordinal(), friendNameBeanFirstList.get(l).getCode(),temp3));
                        //添加对应的联系人
                        resultList.add(new Contact(friendNameBeanFirstList.get(l).getName(), ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal(), friendNameBeanFirstList.get(l).getCode(),temp3));
                    }
                }
            }
        }
        // With no friends at all, two TTT rows are added; they bind as TopHolders at positions 2
        // and 3 with ll_one hidden.
        if(resultList.size()==0){
            resultList.add(new Contact("新的好友", ITEM_TYPE.ITEM_TYPE_TTT.ordinal(), "0",""));
            resultList.add(new Contact("共享冰箱", ITEM_TYPE.ITEM_TYPE_TTT.ordinal(), "1",""));
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the three checked below, including ITEM_TYPE_TTT, gets a
        // TopHolder.
        RecyclerView.ViewHolder vh = null;
        if(viewType== ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal())//显示A..B..D..
            vh = new CharacterHolder(mLayoutInflater.inflate(R.layout.friend_item_character, parent, false));
        else if(viewType== ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal())//显示张三..李四..王三..
            vh = new ContactHolder(mLayoutInflater.inflate(R.layout.friend_item_contact, parent, false));
        else if (viewType== ITEM_TYPE.wang.ordinal())//空白view
            vh = new WangHolder(mLayoutInflater.inflate(R.layout.friend_item_wang, parent, false));
        else//新朋友等
            vh = new TopHolder(mLayoutInflater.inflate(R.layout.friend_item_one, parent, false));
        return vh;
    }

    /**
     * Positions 0 and 1 are the fixed top rows, and getItemViewType always reports TTT for them,
     * so the casts to TopHolder hold. Every other position reads resultList at position - 2.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //根据viewtype绑定数据

        if(position==0){
            //新朋友
            TopHolder newFriendHolder = (TopHolder) holder;
            newFriendHolder.one_name.setText("新的好友");
            newFriendHolder.iv_face.setImageResource(R.drawable.addfriends);
            newFriendHolder.v_first.setVisibility(View.VISIBLE);
        }else if(position==1){
            TopHolder newFriendHolders = (TopHolder) holder;
            //共享冰箱
            newFriendHolders.iv_face.setImageResource(R.drawable.share_refrigerator);
            newFriendHolders.one_name.setText("共享冰箱");
            newFriendHolders.v_first.setVisibility(View.GONE);

        }else if(holder instanceof CharacterHolder){
            //显示a,b,c,d等
            CharacterHolder characterHolder = (CharacterHolder) holder;
            characterHolder.mTextView1.setText(resultList.get(position-2).getmName());
        }else if (holder instanceof ContactHolder) {
            //显示联系人
            ContactHolder contactHolder = (ContactHolder) holder;
            contactHolder.mTextView2.setText(resultList.get(position-2).getmName());
            contactHolder.contact_code.setText(resultList.get(position-2).getmCode());
            // Avatar options make the image circular and cropped, with the same placeholder shown
            // while loading and on failure.
            ImageOptions imageOptions3 = new ImageOptions.Builder()
                    // 加载中或错误图片的ScaleType
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setCircular(true)//用来设置图片是否转圆形
                    .setCrop(true)//用来设置图片是否压缩
                    .setFailureDrawableId(R.drawable.persone_image)//设置加载失败的图片
                    .setLoadingDrawableId(R.drawable.persone_image)//设置加载过程中的图片
                    .build();
            // Resets the placeholder first, so a recycled holder never keeps a previous friend's
            // avatar when no head image matches.
            contactHolder.iv_friend.setImageResource(R.drawable.persone_image);
            for(int b=0;b<vwFriendUserInfoListBeanList.size();b++){
                if(resultList.get(position-2).getmCode().equals(vwFriendUserInfoListBeanList.get(b).getFriend_id())){
                    if(vwFriendUserInfoListBeanList.get(b).getHeadimg()!=null&&!vwFriendUserInfoListBeanList.get(b).getHeadimg().equals("")){
                        // Head images that start with http are loaded as they are; any other value
                        // is treated as a path and prefixed with the image host.
                        String Head=vwFriendUserInfoListBeanList.get(b).getHeadimg().substring(0,4);
                        if(Head.equals("http")){
                            x.image().bind(contactHolder.iv_friend, vwFriendUserInfoListBeanList.get(b).getHeadimg(), imageOptions3);
                        }else {
                            x.image().bind(contactHolder.iv_friend, "http://pic.shop.example"+vwFriendUserInfoListBeanList.get(b).getHeadimg(), imageOptions3);
                        }
                    }
                }
            }
        }else if (holder instanceof TopHolder) {
            ((TopHolder) holder).ll_one.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemViewType(int position) {
        int type = -1;
        //根据position来决定ViewType
        if(position==0||position==1){
            type= ITEM_TYPE.ITEM_TYPE_TTT.ordinal();
        }else{
            type= resultList.get(position - 2).getmType();
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // The two top rows are always counted, even when resultList is null.
        if(resultList==null){
            return 2;
        }else {
            return resultList.size()+2;
        }

    }

    //------------------------------holder------------------------------------------
    public class CharacterHolder extends RecyclerView.ViewHolder {
        TextView mTextView1;
        CharacterHolder(View itemView) {
            super(itemView);
            mTextView1 = (TextView) itemView.findViewById(R.id.character);
        }
    }

    public class ContactHolder extends RecyclerView.ViewHolder {
        TextView mTextView2;
        /**
         * Field initializers run after super(itemView), so itemView is already set when this
         * lookup happens.
         */
        ImageView iv_friend = (ImageView) itemView.findViewById(R.id.iv_friend);
        TextView contact_code;
        ContactHolder(View itemView) {
            super(itemView);
            mTextView2 = (TextView) itemView.findViewById(R.id.contact_name);
            contact_code = (TextView) itemView.findViewById(R.id.contact_code);
        }
    }


    public class WangHolder extends RecyclerView.ViewHolder {
        /**
         * As in ContactHolder, itemView is set by the time this initializer runs.
         */
        View v_line =  itemView.findViewById(R.id.v_line);
        WangHolder(View itemView) {
            super(itemView);
        }
    }


    public class TopHolder extends RecyclerView.ViewHolder {
        ImageView iv_face;
        TextView one_name;
        LinearLayout ll_one;
        View v_first;

        TopHolder(View itemView) {
            super(itemView);
            iv_face = (ImageView) itemView.findViewById(R.id.iv_face);
            one_name = (TextView) itemView.findViewById(R.id.one_name);
            ll_one = (LinearLayout) itemView.findViewById(R.id.ll_one);
            v_first=itemView.findViewById(R.id.v_first);
        }
    }


    //---------------------返回滑动的位置-----------------------------

    public int getScrollPosition(String character) {
        // Returns the resultList index of the first row whose name equals the letter, or -1 for a
        // letter with no header. The adapter position of that row is two higher because of the top
        // rows.
        if (characterList.contains(character)) {
            for (int i = 0; i < resultList.size(); i++) {
                if (resultList.get(i).getmName().equals(character)) {
                    return i;
                }
            }
        }
        return -1;
    }

}
