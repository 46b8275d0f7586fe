/*
 * Drives a collapsible chapter tree in a list. The constructor indexes the chapters by id and by
 * parent id, then sorts the shared list so each chapter follows its parent and siblings follow
 * their numeric sort order. Visible rows are recomputed on each call from expansion flags stored
 * on the beans. Clicks toggle those flags, or select a leaf, which marks its ancestors and
 * notifies the listener. The selected id, the bean flags and both maps are state shared by all the
 * methods.
 */
package com.zalvator.sms.mine.other;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvator.baselibrary.dialog.ADialogs;
import com.zalvator.baselibrary.dialog.DensityUtil;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.R;
import com.zalvator.sms.bean.CourseChapterBean;
import com.zalvator.sms.mine.CourseContentFragment;
import com.zalvator.sms.util.ChapterUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class CourseChapterAdapter extends BaseAdapter {
    private Context context;
    private Activity activity;
    private CourseContentFragment.OnChapterSelectListener listener;
    private List<CourseChapterBean> chapters;
    /**
     * Null until the first selection, which getView makes for the first leaf row it draws.
     */
    private String selectedChapterId;
    /**
     * Filled once in indexChapters and holding the same bean objects as chapters, so flag changes
     * made through either one show in both.
     */
    private HashMap<String, CourseChapterBean> chaptersById = new HashMap<>();
    /**
     * Lists are built in input order before the sort. Top-level chapters sit under the key "0".
     */
    private HashMap<String, List<CourseChapterBean>> childrenByParentId = new HashMap<>();


    public CourseChapterAdapter(Context context, List<CourseChapterBean> chapters, CourseContentFragment.OnChapterSelectListener courseInfoActivity) {
        this.context = this.context;
        activity = (Activity) this.context;
        this.listener = courseInfoActivity;
        this.chapters = chapters;
        indexChapters();
    }

    /**
     * Linear scan by id that returns false when no chapter matches, so rows whose parent id is not
     * indexed stay hidden.
     */
    private boolean isChapterExpanded(String chapterId) {

        for (int i = 0; i < chapters.size(); i++) {
            if (!chapters.get(i).getId().equals(chapterId)) {
                continue;
            }
            return chapters.get(i).isExpand();

        }
        return false;
    }

    /**
     * chapterId must be indexed. The old ancestor chain is cleared before the new one is set, so
     * ancestors shared by both end up marked. Reselecting the same id changes no flags but still
     * notifies the listener and refreshes.
     */
    public void selectChapter(String chapterId) {
        if (selectedChapterId == null) {
            CourseChapterBean chapterBean = chaptersById.get(chapterId);
            chapterBean.setSelected(true);
            updateParentSelected(chapterBean, true);
        } else if (!selectedChapterId.equals(chapterId)) {
            CourseChapterBean chapterBean = chaptersById.get(selectedChapterId);
            chapterBean.setSelected(false);
            updateParentSelected(chapterBean, false);

            CourseChapterBean chapterBean1 = chaptersById.get(chapterId);
            chapterBean1.setSelected(true);
            updateParentSelected(chapterBean1, true);

        }
        selectedChapterId = chapterId;

        listener.onChapterSelected(chaptersById.get(chapterId));

        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        int count = 0;
        for (int i = 0; i < chapters.size(); i++) {
            CourseChapterBean chapterBean = chapters.get(i);
            if (chapterBean.getParentId() == null
                    || "0".equals(chapterBean.getParentId())
                    || isChapterExpanded(chapterBean.getParentId())
                    ) {
                count++;
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return chapters.get(visibleToChapterIndex(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChapterViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(AppConfig.getAppContext()).inflate(R.layout.layout_course_chapter_item, null);
            holder = new ChapterViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_chapter);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_chapter);
            convertView.setTag(holder);
            convertView.setBackgroundColor(Color.WHITE);
        } else {
            holder = (ChapterViewHolder) convertView.getTag();
        }

        CourseChapterBean chapter = (CourseChapterBean) getItem(position);
        holder.titleView.setText(chapter.getSectionName());

        // Indents 25 dp per level from ChapterUtils, so a level-2 chapter gets dip2px of 50 dp;
        // top and bottom padding are copied from the icon.
        int level = ChapterUtils.getChapterLevel(chapter, chaptersById);
        holder.titleView.setPadding(DensityUtil.dip2px(AppConfig.getAppContext(), level * 25), holder.iconView.getPaddingTop(), 0, holder.iconView.getPaddingBottom());

        // Selecting here calls the listener and notifyDataSetChanged during drawing, which
        // triggers another layout pass.
        if (selectedChapterId == null && chapter.getIsLeaf().equals("1")) {
            selectChapter(chapter.getId());
        }

        // A collapsed chapter hiding a selected descendant is also shown in green. An expanded one
        // shows that child row instead, so it keeps the title color.
        if (chapter.isSelected()) {
            holder.titleView.setTextColor(AppConfig.getAppContext().getResources().getColor(R.color.color_green));
        } else if (!chapter.isExpand() && chapter.isChildSeleted()) {
            holder.titleView.setTextColor(AppConfig.getAppContext().getResources().getColor(R.color.color_green));
        } else {
            holder.titleView.setTextColor(AppConfig.getAppContext().getResources().getColor(R.color.color_title));
        }

        // INVISIBLE keeps the leaf icon's layout space, whereas GONE would drop it.
        if ("0".equals(chapter.getIsLeaf())) {
            if (!chapter.isExpand()) {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.iconView.setImageResource(R.mipmap.close);
            } else {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.iconView.setImageResource(R.mipmap.open);
            }
        } else {
            holder.iconView.setVisibility(View.INVISIBLE);
            holder.iconView.setImageResource(R.mipmap.close);
        }

        return convertView;
    }

    /**
     * The maps must be filled before the sort, because the comparator reads levels and parents
     * from chaptersById. The sort reorders the caller's list in place.
     */
    private void indexChapters() {
        for (CourseChapterBean chapter : chapters) {
            if (childrenByParentId.containsKey(chapter.getParentId())) {
                childrenByParentId.get(chapter.getParentId()).add(chapter);
            } else {
                List<CourseChapterBean> chapterBeans = new ArrayList<CourseChapterBean>();
                chapterBeans.add(chapter);
                childrenByParentId.put(chapter.getParentId(), chapterBeans);
            }
            chaptersById.put(chapter.getId(), chapter);
        }
        //根据章顺序重新排序
        Collections.sort(chapters, new Comparator<CourseChapterBean>() {
            @Override
            public int compare(CourseChapterBean bean1, CourseChapterBean bean2) {
                // Same level and same parent compares the integer sortNumber values, which must
                // parse as int. Otherwise the deeper side is replaced by its parent until the two
                // meet. Example: top-level A (sort 1) with child A1, and B (sort 2): A1 against B
                // becomes A against B, which gives -1, so the order is A, A1, B.
                int level1 = ChapterUtils.getChapterLevel(bean1, chaptersById);
                int level2 = ChapterUtils.getChapterLevel(bean2, chaptersById);
                if (level1 == level2) {
                    if (bean1.getParentId().equals(bean2.getParentId())) {
                        int sort1 = Integer.parseInt(bean1.getSortNumber());
                        int sort2 = Integer.parseInt(bean2.getSortNumber());
                        return sort1 < sort2 ? -1 : (sort1 == sort2 ? 0 : 1);
                    }
                    return compare(ChapterUtils.findChapter(bean1.getParentId(), chaptersById), ChapterUtils.findChapter(bean2.getParentId(), chaptersById));
                } else if (level1 > level2) {
                    if (bean1.getParentId().equals(bean2.getId())) {
                        return 1;
                    }
                    return compare(ChapterUtils.findChapter(bean1.getParentId(), chaptersById), bean2);
                } else {
                    if (bean2.getParentId().equals(bean1.getId())) {
                        return -1;
                    }
                    return compare(bean1, ChapterUtils.findChapter(bean2.getParentId(), chaptersById));
                }
            }
        });

        notifyDataSetChanged();
    }


    /**
     * Returns the index where the visible count reaches position + 1; with A and A1 visible,
     * position 1 gives A1's index. It falls back to 0 when no index matches.
     */
    private int visibleToChapterIndex(int position) {
        int visibleCount = 0;
        for (int i = 0; i < chapters.size(); i++) {
            CourseChapterBean chapterBean = chapters.get(i);
            if ("0".equals(chapterBean.getParentId()) || isChapterExpanded(chapterBean.getParentId())) {
                visibleCount++;
            }
            if (position == visibleCount - 1) {
                return i;
            }
        }
        return 0;
    }


    /**
     * A leaf click selects the chapter and closes the dialog only when a listener is set.
     * Collapsing clears only the chapter's own flag and its direct children's, which is enough to
     * hide everything below it.
     */
    public void onChapterClick(int position, final ADialogs chapterDialog) {
        final CourseChapterBean chapter = (CourseChapterBean) getItem(position);
        if ("1".equals(chapter.getIsLeaf())) {
            if (listener != null) {
                selectChapter(chapter.getId());
                chapterDialog.dismiss();
            }
        } else {

            if (chapter.isExpand()) {
                List<CourseChapterBean> children = childrenByParentId.get(chapter.getId());
                for (CourseChapterBean child : children) {
                    child.setExpand(false);
                }
                chapter.setExpand(false);
            } else {

                // Opening a top-level chapter expands its whole subtree and collapses every other
                // top-level subtree. A nested chapter only sets its own flag.
                if ("0".equals(chapter.getParentId())) {//顶级章：只展开当前章，折叠其他章
                    List<CourseChapterBean> children = childrenByParentId.get(chapter.getParentId());
                    for (CourseChapterBean child : children) {
                        if (child.getId().equals(chapter.getId())) {
                            setExpandedRecursive(child, true);
                        } else {
                            setExpandedRecursive(child, false);
                        }
                    }
                }
                chapter.setExpand(true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 递归章展开/折叠
     *
     * @param chapter
     * @param expand
     */
    public void setExpandedRecursive(CourseChapterBean chapter, boolean expand) {
        // Sets the flag on the chapter and each direct child, recursing only into non-leaf
        // children.
        chapter.setExpand(expand);
        List<CourseChapterBean> children = childrenByParentId.get(chapter.getId());
        if (children != null && children.size() > 0) {
            for (CourseChapterBean child : children) {
                child.setExpand(expand);
                if ("0".equals(child.getIsLeaf())) {
                    setExpandedRecursive(child, expand);
                }
            }
        }
    }

    /**
     * 查找根章类型章id
     *
     * @param parentId
     * @return
     */
    public String findRootChapterId(String parentId) {
        // Climbs parent links to the chapter whose parent is "0" and returns its id. With C under
        // B under top-level A, passing C's id returns A's id.
        CourseChapterBean chapterBean = chaptersById.get(parentId);
        if ("0".equals(chapterBean.getParentId())) {
            return chapterBean.getId();
        }
        return findRootChapterId(chapterBean.getParentId());
    }

    /**
     * 章被选择时，级联更新其上层章
     *
     * @param chapter
     */
    public void updateParentSelected(CourseChapterBean chapter, boolean selected) {

        // Stops at a chapter whose parent is "0" or whose parent id is not indexed. It touches
        // only the ancestor chain and makes no refresh.
        if ("0".equals(chapter.getParentId())) {
            return;
        }

        CourseChapterBean parentChapter = chaptersById.get(chapter.getParentId());
        if (parentChapter != null) {
            parentChapter.setChildSeleted(selected);
            updateParentSelected(parentChapter, selected);

        }
    }


    class ChapterViewHolder {
        TextView titleView;
        ImageView iconView;
    }
}
