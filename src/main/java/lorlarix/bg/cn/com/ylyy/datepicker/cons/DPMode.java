package lorlarix.bg.cn.com.ylyy.datepicker.cons;

/**
 * 日历的选择方式：SINGLE 只选一天，MULTIPLE 可选多天（再点一次取消）。
 */
public enum DPMode {
    SINGLE, MULTIPLE
}
