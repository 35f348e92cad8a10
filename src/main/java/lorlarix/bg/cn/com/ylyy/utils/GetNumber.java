/*
 * Computes an integer diet score, at most 100, from a MyInfoAll record. getNumberAll rebuilds
 * thirteen upper-limit tables and eighteen nutrient entries, the entries taken from the first
 * fenxi record. It scores only when the first guihua report is dated today: it picks a table by
 * age (getAge) or pregnancy state, copies limits onto the entries (addYearTip), fills in actual
 * intakes and ratios, sorts, and adds getNumber's per-nutrient points to a food-count bonus. The
 * fields are shared working state rebuilt at the start of each call, so calls must not overlap on
 * one instance. getList exposes the entries left by the last call.
 */
package lorlarix.bg.cn.com.ylyy.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import lorlarix.bg.cn.com.ylyy.bean.AssessYearGroup;
import lorlarix.bg.cn.com.ylyy.bean.MearsureResultBean;
import lorlarix.bg.cn.com.ylyy.bean.MyInfoAll;

/**
 * 计算综合得分公式
 */

public class GetNumber {

    /**
     * Thirteen limit tables built by toSaveTop in a fixed order. getNumberAll reads them by index:
     * 0 to 8 for the nine age bands, 9 to 12 for the four pregnancy and nursing states. The call
     * order in toSaveTop must therefore match those indices.
     */
    private List<AssessYearGroup> assessYearGroupList = new ArrayList<>();
    /**
     * The eighteen nutrient entries of the current call, in setAddList order until the sort.
     * getList hands out this same list, so callers see the order and values left by the last call.
     */
    private List<MearsureResultBean> mearsureResultBeanList = new ArrayList<>();
    /**
     * Table chosen for the current age or state and read by addYearTip. When no branch matches it
     * keeps its previous value, but addYearTip is then not called.
     */
    private List<AssessYearGroup.ContentBean> contentBeanList = new ArrayList<>();
    /**
     * Starts as 无, which sends the lookup to the age bands. Only 孕早期, 孕中期, 孕晚期 and 乳母 select a
     * pregnancy table; any other value selects none.
     */
    private String is_pregnant = "无";

    /**
     * 计算综合评分
     *
     * @param myInfoAll 将后台返回的数据转换为bean传入进来
     * @return 总评分
     */
    public int getNumberAll(MyInfoAll myInfoAll) {
        // Requires getGuihua() and getFenxi() to hold at least one element each, a yyyy-MM-dd
        // birthday in getResult(), and a food list. The return is 0 unless the report is dated
        // today and food is recorded. Clearing here leaves exactly the thirteen tables toSaveTop
        // is about to add; without it, each call would append thirteen more.
        if (assessYearGroupList.size() != 0) {
            assessYearGroupList.clear();
        }
        toSaveTop();
        //根据系统当前时间来确定给上限数值和评估方案
        SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date in the default time zone, compared below with the first ten characters of
        // report_time.
        Date nowTime = new java.util.Date();
        String nowDate = sdf0.format(nowTime);

        //获取膳食评估推送时间
        String date = myInfoAll.getGuihua().get(0).getReport_date().replace("Z", " UTC");
        // The report timestamp's trailing Z has been rewritten to ' UTC' for this pattern's
        // space-separated zone field. The parsed instant is then formatted in the default zone, so
        // the day compared below is the local day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        String report_time;
        try {
            Date myDate = format.parse(date);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            report_time = formatter.format(myDate);
        } catch (ParseException e) {
            // A timestamp that fails to parse leaves report_time null, which makes the method
            // return 0 instead of throwing.
            e.printStackTrace();
            report_time = null;
        }

        // Emptied so a repeat call does not keep the previous eighteen entries. Every later loop
        // walks the whole list and would score duplicates.
        if (mearsureResultBeanList.size() != 0) {
            mearsureResultBeanList.clear();
        }

        //初始化list类
        setAddList("能量", myInfoAll.getFenxi().get(0).getUser_energy(), myInfoAll.getFenxi().get(0).getIs_user_energy());
        // Each entry takes its base result from the first fenxi record. The is_user_ value goes to
        // setNumber, with 0 replaced by 6.
        setAddList("蛋白质", myInfoAll.getFenxi().get(0).getUser_protein(), myInfoAll.getFenxi().get(0).getIs_user_protein());
        setAddList("脂肪", myInfoAll.getFenxi().get(0).getUser_fat(), myInfoAll.getFenxi().get(0).getIs_user_fat());
        setAddList("碳水化合物", myInfoAll.getFenxi().get(0).getUser_cho(), myInfoAll.getFenxi().get(0).getIs_user_cho());
        setAddList("维生素A", myInfoAll.getFenxi().get(0).getUser_vita(), myInfoAll.getFenxi().get(0).getIs_user_vita());
        setAddList("维生素B1", myInfoAll.getFenxi().get(0).getUser_vitb1(), myInfoAll.getFenxi().get(0).getIs_user_vitb1());
        setAddList("维生素B2", myInfoAll.getFenxi().get(0).getUser_vitb2(), myInfoAll.getFenxi().get(0).getIs_user_vitb2());
        setAddList("维生素B6", myInfoAll.getFenxi().get(0).getUser_vitb6(), myInfoAll.getFenxi().get(0).getIs_user_vitb6());
        setAddList("维生素B12", myInfoAll.getFenxi().get(0).getUser_vitb12(), myInfoAll.getFenxi().get(0).getIs_user_vitb12());
        setAddList("维生素C", myInfoAll.getFenxi().get(0).getUser_vitc(), myInfoAll.getFenxi().get(0).getIs_user_vitc());
        setAddList("维生素D", myInfoAll.getFenxi().get(0).getUser_vitd(), myInfoAll.getFenxi().get(0).getIs_user_vitd());
        setAddList("维生素E", myInfoAll.getFenxi().get(0).getUser_vite(), myInfoAll.getFenxi().get(0).getIs_user_vite());
        setAddList("叶酸", myInfoAll.getFenxi().get(0).getUser_folate(), myInfoAll.getFenxi().get(0).getIs_user_folate());
        setAddList("烟酸", myInfoAll.getFenxi().get(0).getUser_niacin(), myInfoAll.getFenxi().get(0).getIs_user_niacin());
        setAddList("钙", myInfoAll.getFenxi().get(0).getUser_ca(), myInfoAll.getFenxi().get(0).getIs_user_ca());
        setAddList("镁", myInfoAll.getFenxi().get(0).getUser_mg(), myInfoAll.getFenxi().get(0).getIs_user_mg());
        setAddList("铁", myInfoAll.getFenxi().get(0).getUser_fe(), myInfoAll.getFenxi().get(0).getIs_user_fe());
        setAddList("锌", myInfoAll.getFenxi().get(0).getUser_zn(), myInfoAll.getFenxi().get(0).getIs_user_zn());


        //仅当推送时间为当天时打分，上限值需要根据年龄或孕期类型来完善
        if (report_time != null && nowDate.equals(report_time.substring(0, 10))) {
            // Reached only when the report was made today. A birthday after now, or one that fails
            // to parse, is caught below, so addYearTip is not called and no table limits are
            // applied.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                int myAge = getAge(sdf.parse(myInfoAll.getResult().getBirthday()));
                if (is_pregnant.equals("无")) {
                    //非孕妇的上限在这里处理
                    if (myAge >= 1 && myAge < 4) {
                        // Bands are half-open, so an age of exactly 4 falls into the next band.
                        // For example, age 30 matches only [18,50) and takes table 5. An age below
                        // 1 matches no band, so addYearTip is not called.
                        contentBeanList = assessYearGroupList.get(0).getContent();
                        addYearTip();
                    }
                    if (myAge >= 4 && myAge < 7) {
                        contentBeanList = assessYearGroupList.get(1).getContent();
                        addYearTip();
                    }
                    if (myAge >= 7 && myAge < 11) {
                        contentBeanList = assessYearGroupList.get(2).getContent();
                        addYearTip();
                    }
                    if (myAge >= 11 && myAge < 14) {
                        contentBeanList = assessYearGroupList.get(3).getContent();
                        addYearTip();
                    }
                    if (myAge >= 14 && myAge < 18) {
                        contentBeanList = assessYearGroupList.get(4).getContent();
                        addYearTip();
                    }
                    if (myAge >= 18 && myAge < 50) {
                        contentBeanList = assessYearGroupList.get(5).getContent();
                        addYearTip();
                    }
                    if (myAge >= 50 && myAge < 65) {
                        contentBeanList = assessYearGroupList.get(6).getContent();
                        addYearTip();
                    }
                    if (myAge >= 65 && myAge < 80) {
                        contentBeanList = assessYearGroupList.get(7).getContent();
                        addYearTip();
                    }
                    if (myAge >= 80) {
                        contentBeanList = assessYearGroupList.get(8).getContent();
                        addYearTip();
                    }
                } else {
                    //以下是孕妇类型评估参数
                    if (is_pregnant.equals("孕早期")) {
                        // Indices 9 to 12 are the four tables toSaveTop added after the nine age
                        // bands. The age is computed before this branch, so a bad birthday still
                        // skips these tables.
                        contentBeanList = assessYearGroupList.get(9).getContent();
                        addYearTip();
                    }
                    if (is_pregnant.equals("孕中期")) {
                        contentBeanList = assessYearGroupList.get(10).getContent();
                        addYearTip();
                    }
                    if (is_pregnant.equals("孕晚期")) {
                        contentBeanList = assessYearGroupList.get(11).getContent();
                        addYearTip();
                    }
                    if (is_pregnant.equals("乳母")) {
                        contentBeanList = assessYearGroupList.get(12).getContent();
                        addYearTip();
                    }
                }
            } catch (Exception e) {
                // Exceptions from parsing or getAge are only printed. Scoring continues without
                // the limits addYearTip would have set.
                e.printStackTrace();
            }

            // Sets each entry's actual intake from the first guihua record, matched by name, and
            // its percentage as actual divided by result, which drives the sort. Example: actual
            // 60 against result 80 gives 0.75.
            for (int j = 0; j < mearsureResultBeanList.size(); j++) {
                //设置实际摄入值，并计算百分比
                if (mearsureResultBeanList.get(j).getName().equals("能量")) {
                    mearsureResultBeanList.get(j).setActual(myInfoAll.getGuihua().get(0).getUser_energy());
                    mearsureResultBeanList.get(j).setPercentage(mearsureResultBeanList.get(j).getActual() / mearsureResultBeanList.get(j).getResult());
                }

                if (mearsureResultBeanList.get(j).getName().equals("蛋白质")) {
                    mearsureResultBeanList.get(j).setActual(myInfoAll.getGuihua().get(0).getUser_protein());
                    mearsureResultBeanList.get(j).setPercentage(mearsureResultBeanList.get(j).getActual() / mearsureResultBeanList.get(j).getResult());
                }

                if (mearsureResultBeanList.get(j).getName().equals("脂肪")) {
                    mearsureResultBeanList.get(j).setActual(myInfoAll.getGuihua().get(0).getUser_fat());
                    mearsureResultBeanList.get(j).setPercentage(mearsureResultBeanList.get(j).getActual() / mearsureResultBeanList.get(j).getResult());
                }

                if (mearsureResultBeanList.get(j).getName().equals("碳水化合物")) {
                    mearsureResultBeanList.get(j).setActual(myInfoAll.getGuihua().get(0).getUser_cho());
                    mearsureResultBeanList.get(j).setPercentage(mearsureResultBeanList.get(j).getActual() / mearsureResultBeanList.get(j).getResult());
                }

                if (mearsureResultBeanList.get(j).getName().equals("维生素A")) {
                    mearsureResultBeanList.get(j).setActual(myInfoAll.getGuihua().get(0).getUser_vita());
                    mearsureResultBeanList.get(j).setPercentage(mearsureResultBeanList.get(j).getActual() / mearsureResultBeanList.get(j).getResult());
                }

                if (mearsureResultBeanList.get(j).getName().equals("维生素B1")) {
                    mearsureResultBeanList.get(j).setActual(myInfoAll.getGuihua().get(0).getUser_vitb1());
                    mearsureResultBeanList.get(j).setPercentage(mearsureResultBeanList.get(j).getActual() / mearsureResultBeanList.get(j).getResult());
                }

                if (mearsureResultBeanList.get(j).getName().equals("维生素B2")) {
                    mearsureResultBeanList.get(j).setActual(myInfoAll.getGuihua().get(0).getUser_vitb2());
                    mearsureResultBeanList.get(j).setPercentage(mearsureResultBeanList.get(j).getActual() / mearsureResultBeanList.get(j).getResult());
                }

                if (mearsureResultBeanList.get(j).getName().equals("维生素B6")) {
                    mearsureResultBeanList.get(j).setActual(myInfoAll.getGuihua().get(0).getUser_vitb6());
                    mearsureResultBeanList.get(j).setPercentage(mearsureResultBeanList.get(j).getActual() / mearsureResultBeanList.get(j).getResult());
                }

                if (mearsureResultBeanList.get(j).getName().equals("维生素B12")) {
                    mearsureResultBeanList.get(j).setActual(myInfoAll.getGuihua().get(0).getUser_vitb12());
                    mearsureResultBeanList.get(j).setPercentage(mearsureResultBeanList.get(j).getActual() / mearsureResultBeanList.get(j).getResult());
                }

                if (mearsureResultBeanList.get(j).getName().equals("维生素C")) {
                    mearsureResultBeanList.get(j).setActual(myInfoAll.getGuihua().get(0).getUser_vitc());
                    mearsureResultBeanList.get(j).setPercentage(mearsureResultBeanList.get(j).getActual() / mearsureResultBeanList.get(j).getResult());
                }

                if (mearsureResultBeanList.get(j).getName().equals("维生素D")) {
                    mearsureResultBeanList.get(j).setActual(myInfoAll.getGuihua().get(0).getUser_vitd());
                    mearsureResultBeanList.get(j).setPercentage(mearsureResultBeanList.get(j).getActual() / mearsureResultBeanList.get(j).getResult());
                }

                if (mearsureResultBeanList.get(j).getName().equals("维生素E")) {
                    mearsureResultBeanList.get(j).setActual(myInfoAll.getGuihua().get(0).getUser_vite());
                    mearsureResultBeanList.get(j).setPercentage(mearsureResultBeanList.get(j).getActual() / mearsureResultBeanList.get(j).getResult());
                }

                if (mearsureResultBeanList.get(j).getName().equals("叶酸")) {
                    mearsureResultBeanList.get(j).setActual(myInfoAll.getGuihua().get(0).getUser_folate());
                    mearsureResultBeanList.get(j).setPercentage(mearsureResultBeanList.get(j).getActual() / mearsureResultBeanList.get(j).getResult());
                }

                if (mearsureResultBeanList.get(j).getName().equals("烟酸")) {
                    mearsureResultBeanList.get(j).setActual(myInfoAll.getGuihua().get(0).getUser_niacin());
                    mearsureResultBeanList.get(j).setPercentage(mearsureResultBeanList.get(j).getActual() / mearsureResultBeanList.get(j).getResult());
                }

                if (mearsureResultBeanList.get(j).getName().equals("钙")) {
                    mearsureResultBeanList.get(j).setActual(myInfoAll.getGuihua().get(0).getUser_ca());
                    mearsureResultBeanList.get(j).setPercentage(mearsureResultBeanList.get(j).getActual() / mearsureResultBeanList.get(j).getResult());
                }

                if (mearsureResultBeanList.get(j).getName().equals("镁")) {
                    mearsureResultBeanList.get(j).setActual(myInfoAll.getGuihua().get(0).getUser_mg());
                    mearsureResultBeanList.get(j).setPercentage(mearsureResultBeanList.get(j).getActual() / mearsureResultBeanList.get(j).getResult());
                }

                if (mearsureResultBeanList.get(j).getName().equals("铁")) {
                    mearsureResultBeanList.get(j).setActual(myInfoAll.getGuihua().get(0).getUser_fe());
                    mearsureResultBeanList.get(j).setPercentage(mearsureResultBeanList.get(j).getActual() / mearsureResultBeanList.get(j).getResult());
                }

                if (mearsureResultBeanList.get(j).getName().equals("锌")) {
                    mearsureResultBeanList.get(j).setActual(myInfoAll.getGuihua().get(0).getUser_zn());
                    mearsureResultBeanList.get(j).setPercentage(mearsureResultBeanList.get(j).getActual() / mearsureResultBeanList.get(j).getResult());
                }
            }

            //首先判断当天是否有膳食，没有膳食不打分，有膳食按公式打
            if (myInfoAll.getFoodlist().size() != 0) {
                //按百分比升序排列，能量排在最后
                Collections.sort(mearsureResultBeanList, new Comparator<MearsureResultBean>() {
                    @Override
                    public int compare(MearsureResultBean o1, MearsureResultBean o2) {
                        // Energy compares greater than everything, so it ends last, in getNumber's
                        // i >= 5 group, where it is skipped. Other entries are ordered by
                        // ascending percentage; ties return -1, never 0.
                        if (o1.getName().equals("能量")) {
                            return 1;
                        }
                        if (o2.getName().equals("能量")) {
                            return -1;
                        }
                        if (o1.getName().equals("能量") || ((o1.getPercentage() > o2.getPercentage()))) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                });
                // With eighteen entries, the first five sorted items score up to 5.6 each (28) and
                // the twelve after them, energy excluded, up to 5.0 each (60). doC is therefore at
                // most 88.
                double doC = getNumber(mearsureResultBeanList);
                // k totals food_raw_quantity over the food list. Each unit adds 1.5 points up to 8
                // units, so the bonus caps at 12 and the total at 100. Example: k = 5 gives 7.5; k
                // = 10 gives 12.
                int k = 0;
                for (int i = 0; i < myInfoAll.getFoodlist().size(); i++) {
                    k = k + myInfoAll.getFoodlist().get(i).getFood_raw_quantity();
                }
                double myZZ = 0;
                if (k <= 8) {
                    myZZ = doC + k * 1.5;
                } else {
                    myZZ = doC + 12.0;
                }
                // new BigDecimal(double) keeps the exact binary value, and HALF_UP then rounds it
                // to a whole number: 72.5 becomes 73, 72.49 becomes 72.
                BigDecimal b = new BigDecimal(myZZ);
                double doubZ = b.setScale(0, RoundingMode.HALF_UP).doubleValue();
                int myTotleNumber = (int) doubZ;
                return myTotleNumber;
            } else {
                // A report dated today with an empty food list scores 0, though the entries
                // already carry actual values and percentages.
                return 0;
            }
        } else {
            return 0;
        }
    }


    /**
     * Returns the live working list, not a copy. After a scored call it is in sorted order, with
     * actual, percentage and toplimit filled; the next getNumberAll call clears and refills it.
     */
    public List<MearsureResultBean> getList() {
        return mearsureResultBeanList;
    }


    //上限值来源及处理
    private void toSaveTop() {
        // The fourteen names are parallel to every numberAll array: position i of an array is the
        // limit for str[i]. Reordering one without the others pairs limits with the wrong
        // nutrient. Energy, protein, fat and carbohydrate are absent because addYearTip derives
        // their limits.
        String[] str = {"维生素A", "维生素C", "维生素D", "维生素E", "维生素B1", "维生素B2", "维生素B6", "维生素B12", "叶酸", "烟酸", "锌", "镁", "铁", "钙"};
        int[] numberAll_1 = {700, 400, 20, 150, 30, 30, 20, 60, 300, 10, 8, 500, 25, 1500};
        addListVitamin(str, numberAll_1, "1-4");
        int[] numberAll_2 = {900, 600, 30, 200, 30, 30, 25, 60, 400, 15, 12, 500, 30, 2000};
        addListVitamin(str, numberAll_2, "4-7");
        int[] numberAll_3 = {1500, 1000, 45, 350, 30, 30, 35, 60, 600, 20, 19, 500, 35, 2000};
        addListVitamin(str, numberAll_3, "7-11");
        int[] numberAll_4 = {2100, 1400, 50, 500, 60, 60, 45, 60, 800, 25, 28, 500, 40, 2000};
        addListVitamin(str, numberAll_4, "11-14");
        int[] numberAll_5 = {2700, 1800, 50, 600, 60, 60, 55, 60, 900, 30, 35, 1000, 40, 2000};
        addListVitamin(str, numberAll_5, "14-18");
        // One array serves three age bands, and numberAll_7 differs from it only at 烟酸. Each call
        // still adds its own group, so the indices stay aligned with the age branches.
        int[] numberAll_6 = {3000, 2000, 50, 700, 60, 60, 60, 60, 1000, 35, 40, 1000, 42, 2000};
        addListVitamin(str, numberAll_6, "18-50");
        addListVitamin(str, numberAll_6, "50-65");
        addListVitamin(str, numberAll_6, "65-80");
        int[] numberAll_7 = {3000, 2000, 50, 700, 60, 60, 60, 60, 1000, 30, 40, 1000, 42, 2000};
        addListVitamin(str, numberAll_7, "80--");
        int[] numberAll_8 = {3000, 2000, 50, 700, 60, 60, 60, 60, 1000, 35, 40, 1000, 42, 2000};
        // The four pregnancy and nursing groups become indices 9 to 12, after the nine age groups.
        addListVitamin(str, numberAll_8, "孕早期");
        addListVitamin(str, numberAll_8, "孕中期");
        addListVitamin(str, numberAll_8, "孕晚期");
        addListVitamin(str, numberAll_8, "乳母");
    }


    //初始化评估方案
    private void addListVitamin(String[] strName, int[] numberTop, String year) {
        // Builds one group of name and toplimit pairs labelled with the year text and appends it,
        // so each call's position in assessYearGroupList is its index. numberTop must be at least
        // as long as strName, or the loop throws.
        List<AssessYearGroup.ContentBean> cList = new ArrayList<>();
        for (int i = 0; i < strName.length; i++) {
            AssessYearGroup.ContentBean ncBean = new AssessYearGroup.ContentBean();
            ncBean.setName(strName[i]);
            ncBean.setToplimit(numberTop[i]);
            cList.add(ncBean);
        }
        AssessYearGroup assessYearGroup = new AssessYearGroup();
        assessYearGroup.setYear(year);
        assessYearGroup.setContent(cList);
        assessYearGroupList.add(assessYearGroup);

    }

    //初始化评估信息的value值
    private void setAddList(String name, double result, int num) {
        // Creates one entry with a name and base result. Actual, percentage and toplimit are
        // filled in later by getNumberAll and addYearTip.
        MearsureResultBean mBean = new MearsureResultBean();
        mBean.setName(name);
        mBean.setResult(result);
        // A flag of 0 is stored as 6.
        if (num != 0) {
            mBean.setNumber(num);
        } else {
            mBean.setNumber(6);
        }
        mearsureResultBeanList.add(mBean);
    }


    //通过birthDay获取到年龄age
    public static int getAge(Date birthDay) throws Exception {
        // Compares calendar fields of now and the birthday rather than elapsed time, so the age
        // goes up on the birthday itself.
        Calendar cal = Calendar.getInstance();

        // A birthday later than now is rejected; getNumberAll catches this and skips the table
        // lookup.
        if (cal.getTime().before(birthDay)) {
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }

        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        // Starts from the year difference and subtracts one if this year's birthday has not yet
        // come. Same month, with today the 10th and the birthday the 15th, gives one less; an
        // earlier month also gives one less; an equal day keeps the difference.
        int age = yearNow - yearBirth;

        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) age--;
            } else {
                age--;
            }
        }

        return age;
    }


    // 核心代码：按各项实际摄入量所在区间累计总分

    private double getNumber(List<MearsureResultBean> list) {
        // Sums points over the sorted list. Each entry's points depend on where its actual intake
        // falls relative to its base result and its toplimit.
        double tol = 0;//总分值
        for (int i = 0; i < list.size(); i++) {
            double doub_real = list.get(i).getActual();//实际摄入量
            double double_base = list.get(i).getResult();//基础值
            double double_top = list.get(i).getToplimit();//上限值

            // The first five entries, the lowest percentages after sorting, are worth up to 5.6.
            // Up to half the base, points rise linearly to 4.2; from half to 0.8 of the base they
            // rise from 4.2 to 5.6; from 0.8 to 1.2 they are 5.6. Above that, while below
            // toplimit, one point is lost per base of excess, never falling below 3.6; at or above
            // toplimit they are 0.
            if (i < 5) {     //排序后百分比最低的前5项，每项满分5.6

                //0.5-0.8-1.2-上限----4.2,5.6,不低于3.6
                if (doub_real != 0) {
                    // Example with base 100: intake 40 gives 40/50 × 4.2 = 3.36; intake 65 gives
                    // 15/30 × 1.4 + 4.2 = 4.9; with toplimit 200, intake 150 gives 5.6 − 30/100 =
                    // 5.3.
                    if (doub_real <= (double_base * 0.5)) {
                        double double_part = doub_real / (double_base * 0.5) * 5.6 * 0.75;
                        tol = tol + double_part;
                    } else if (doub_real > (double_base * 0.5) && doub_real <= (double_base * 0.8)) {
                        double double_part = (doub_real - double_base * 0.5) / (double_base * 0.3) * 5.6 * 0.25 + 5.6 * 0.75;
                        tol = tol + double_part;
                    } else if (doub_real > (double_base * 0.8) && doub_real <= (double_base * 1.2)) {
                        tol = tol + 5.6;
                    } else if (doub_real < double_top) {
                        double double_part = 5.6 - (doub_real - double_base * 1.2) / double_base * 1.0;
                        // Excess beyond two bases would fall under 3.6 (intake 350 on base 100
                        // gives 3.3), so the floor applies. This holds only while intake stays
                        // under toplimit; reaching toplimit scores 0.
                        if (double_part < 3.6) {
                            tol = tol + 3.6;
                        } else {
                            tol = tol + double_part;
                        }
                    } else {
                        tol = tol + 0;
                    }
                } else {
                    tol = tol + 0;
                }

            }

            // The remaining entries use the same bands scaled to a 5.0 maximum: 3.75 at half the
            // base, 5.0 from 0.8 to 1.2, a floor of 3.0 above that, and 0 at or above toplimit.
            if (i >= 5) {     //其余各项（能量除外），每项满分5.0
                //0.5-0.8-1.2-上限----3.75,5.00,不低于3.0
                if (list.get(i).getName().equals("能量")) {
                    // Energy sorts last and is always skipped here, so it contributes no points.
                    continue;
                }
                if (doub_real != 0) {
                    if (doub_real <= (double_base * 0.5)) {
                        double double_part = doub_real / (double_base * 0.5) * 5.0 * 0.75;
                        tol = tol + double_part;
                    } else if (doub_real > (double_base * 0.5) && doub_real <= (double_base * 0.8)) {
                        // Example with base 100 and intake 65: 15/30 × 1.25 + 3.75 = 4.375.
                        double double_part = (doub_real - double_base * 0.5) / (double_base * 0.3) * 5.0 * 0.25
                                + 3.75;
                        tol = tol + double_part;
                    } else if (doub_real > (double_base * 0.8) && doub_real <= (double_base * 1.2)) {
                        tol = tol + 5.0;
                    } else if (doub_real < double_top) {
                        double double_part = 5.0 - (doub_real - double_base * 1.2) / double_base * 1.0;
                        if (double_part < 3.0) {
                            tol = tol + 3.0;
                        } else {
                            tol = tol + double_part;
                        }
                    } else {
                        tol = tol + 0;
                    }
                } else {
                    tol = tol + 0;
                }
            }
        }
        return tol;
    }

    //添加年龄的上限值
    private void addYearTip() {
        // Sets toplimit on every entry. Energy and fat get 1.1 × result, protein 2 × result, and
        // carbohydrate result / 0.55 × 0.65 × 1.1, so 300 gives 390. The fourteen vitamins and
        // minerals take the value from the chosen table, matched by name.
        for (int m = 0; m < mearsureResultBeanList.size(); m++) {
            if (mearsureResultBeanList.get(m).getName().equals("能量")) {
                mearsureResultBeanList.get(m).setToplimit(mearsureResultBeanList.get(m).getResult() * 1.1);
            }

            if (mearsureResultBeanList.get(m).getName().equals("蛋白质")) {
                mearsureResultBeanList.get(m).setToplimit(mearsureResultBeanList.get(m).getResult() * 2);
            }

            if (mearsureResultBeanList.get(m).getName().equals("脂肪")) {
                mearsureResultBeanList.get(m).setToplimit(mearsureResultBeanList.get(m).getResult() * 1.1);
            }

            if (mearsureResultBeanList.get(m).getName().equals("碳水化合物")) {
                mearsureResultBeanList.get(m).setToplimit(mearsureResultBeanList.get(m).getResult() / 0.55 * 0.65 * 1.1);
            }

            // A name with no table match keeps its earlier toplimit, which is how the four
            // macronutrients keep the values computed above.
            for (int m1 = 0; m1 < contentBeanList.size(); m1++) {
                if (mearsureResultBeanList.get(m).getName().equals(contentBeanList.get(m1).getName())) {
                    mearsureResultBeanList.get(m).setToplimit(contentBeanList.get(m1).getToplimit());
                }
            }
        }

    }
}
