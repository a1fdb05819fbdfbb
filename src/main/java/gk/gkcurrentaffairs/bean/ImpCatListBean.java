package gk.gkcurrentaffairs.bean;

/**
 * An important-update article row.
 */
public class ImpCatListBean extends ListBean {
}
