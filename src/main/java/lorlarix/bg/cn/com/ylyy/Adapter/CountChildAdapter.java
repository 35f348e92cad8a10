package lorlarix.bg.cn.com.ylyy.Adapter;

/**
 * Only a parameter type: the empty setInsertLvHeight methods of CountTypeThreeHistroyAdapter and
 * TakeOutDetailsAdapter take one, and nothing builds or reads it.
 */
public class CountChildAdapter {
}
