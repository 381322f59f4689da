/*
 * Groups a list of ChapterDirBean entries under a chapter-count label, with a group-level check
 * flag, for choosing chapters in bulk. toggleCheckAll walks the list and sets each entry's check
 * state. It never touches the group's own isCheck flag, which must be set separately.
 */
package com.alrolix.gugureader.bean;

import java.util.ArrayList;

/**
 * 类描述：组显示
 */
public class TestCustomBuyChapterBeanGroup {

    private String ChapterCount;
    private boolean isCheck;
    /**
     * Starts as an empty list, but setList can replace it with null. toggleCheckAll then does
     * nothing for null or empty.
     */
    private ArrayList<ChapterDirBean> list = new ArrayList<>();

    public ArrayList<ChapterDirBean> getList() {
        return list;
    }

    /**
     * 切换是否全选
     * @param isCheck
     */
    public void toggleCheckAll(boolean isCheck){
        // Checking all marks every entry. Unchecking clears only entries whose getIs_lock() is 0
        // or below, so an entry with a positive is_lock stays checked either way. Example: entries
        // with is_lock 1 and 0 end up checked and unchecked after toggleCheckAll(false).
        if(isCheck){
            if(getList() != null && getList().size() > 0){
                for(ChapterDirBean chapterDirBean : list){
                    chapterDirBean.setCheck(true);
                }
            }
        }else{
            if(getList() != null && getList().size() > 0){
                for(ChapterDirBean chapterDirBean : list){
                    if(chapterDirBean.getIs_lock() > 0){
                        chapterDirBean.setCheck(true);
                    }else{
                        chapterDirBean.setCheck(false);
                    }
                }
            }
        }
    }

    public void setList(ArrayList<ChapterDirBean> list) {
        this.list = list;
    }

    public String getChapterCount() {
        return ChapterCount;
    }

    public void setChapterCount(String chapterCount) {
        ChapterCount = chapterCount;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public String toString() {
        return "TestCustomBuyChapterBeanGroup{" +
                "ChapterCount='" + ChapterCount + '\'' +
                ", isCheck=" + isCheck +
                ", list=" + list +
                '}';
    }
}
