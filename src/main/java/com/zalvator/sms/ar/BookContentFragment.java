/*
 * Shows a textbook's table of contents as one vertical list in which chapters and the sections of
 * expanded chapters sit side by side. The presenter loads chapter data for the book id taken from
 * the arguments and hands it to showBookChapter. That method numbers and flags the chapters and
 * sections and fills the shared items list that the multi-type adapter displays. Click callbacks
 * from the chapter and section adapters edit that same list to expand or collapse chapters and to
 * move the single selection highlight. They also ask the host BookContentsActivity to open the
 * detail page at a chapter, section or resource.
 */
package com.zalvator.sms.ar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvator.baselibrary.mvp.BaseMvpFragment;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.adapter.BookSectionAdapter;
import com.zalvator.sms.adapter.ChapterAdapter;
import com.zalvator.sms.ar.contract.BookChapterView;
import com.zalvator.sms.ar.presenter.ChapterPresenter;
import com.zalvator.sms.bean.BookInfoChapterBaseBean;
import com.zalvator.sms.bean.BookInfoChapterBean;
import com.zalvator.sms.callback.EmptyCallback;
import com.zalvator.sms.callback.ErrorCallback;
import com.zalvator.sms.databinding.FragmentBookContentBinding;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class BookContentFragment extends BaseMvpFragment<FragmentBookContentBinding, ChapterPresenter> implements BookChapterView {

    /**
     * Dispatches each element of items to chapterAdapter or sectionAdapter by its class, so items
     * may hold only BookInfoChapterBean and SectionBean objects.
     */
    private MultiTypeAdapter adapter;

    private ChapterAdapter chapterAdapter;
    private BookSectionAdapter sectionAdapter;
    /**
     * Flat, ordered list behind the RecyclerView, in which an expanded chapter is followed
     * directly by its sections. Positions reported by the click callbacks index into this list, so
     * each insertion or removal has to be followed by an adapter notification.
     */
    private ArrayList<Object> items;

    @Override
    protected ChapterPresenter createPresenter() {
        return new ChapterPresenter();
    }

    /**
     * Creates the list, both item adapters and the RecyclerView wiring. initListeners dereferences
     * chapterAdapter and sectionAdapter, so this must have run before the listeners are attached;
     * it is called from initData.
     */
    private void initPresenter() {
        items = new ArrayList<>();

        adapter = new MultiTypeAdapter();

        chapterAdapter = new ChapterAdapter(hostActivity);
        sectionAdapter = new BookSectionAdapter(hostActivity);

        adapter.register(BookInfoChapterBean.class, chapterAdapter);
        adapter.register(BookInfoChapterBean.SectionBean.class, sectionAdapter);

        // The adapter keeps this same list object, so later edits to items are what the
        // RecyclerView shows after a notify call.
        adapter.setItems(items);
        binding.rv.setLayoutManager(new LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false));
        binding.rv.setAdapter(adapter);
    }


    /**
     * Stays empty when the fragment has no arguments; Bundle.getString yields null if the key is
     * absent, and that value is passed on to the presenter.
     */
    private String bookId = "";

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            bookId = getArguments().getString(BUNDLE_KEY_PARAM_ID);
        }
    }

    /**
     * The chapter expanded most recently, or null. Expanding another chapter uses it to collapse
     * this one first.
     */
    private BookInfoChapterBean selectedChapter;

    @Override
    protected void initListeners() {
        super.initListeners();
        chapterAdapter.setOnItemClickListener(new ChapterAdapter.ChapterClickListener() {

            // Inserts or removes a chapter's sections right after it, depending on
            // chapter.isOpen() at the moment the callback runs. Example: with [A, a1, a2, B, C]
            // and A selected, expanding B at position 3 inserts b1 at 4, giving [A, a1, a2, B, b1,
            // C]. A is then closed and a1, a2 are removed, leaving [A, B, b1, C].
            @Override
            public void onSectionToggle(int position) {
                Object item = items.get(position);
                if (item instanceof BookInfoChapterBean) {
                    BookInfoChapterBean chapter = (BookInfoChapterBean) item;
                    List<BookInfoChapterBean.SectionBean> sectionList = chapter.getBookSectionList();
                    // A chapter without sections is treated as having an empty list, so toggling
                    // it only changes selectedChapter and triggers a refresh.
                    if (sectionList == null) {
                        sectionList = new ArrayList<>();
                    }
                    if (chapter.isOpen()) {
                        // Numbers the sections 1, 2, 3 and so on, in chapter order, just before
                        // they are inserted.
                        for (int i = 0; i < sectionList.size(); i++) {
                            sectionList.get(i).setIndex(i + 1);
                        }
                        items.addAll(position + 1, sectionList);

                        if (selectedChapter != null && selectedChapter.isOpen()
                                && !selectedChapter.getId().equals(chapter.getId())) { // a new chapter is expanded and another is collapsed
                            // selectedChapter is still in the list, so index is its current
                            // position; it is put back at that same index, now with its open flag
                            // false.
                            int index = items.indexOf(selectedChapter);
                            selectedChapter.setOpen(false);

                            items.remove(index);
                            items.add(index, selectedChapter);

                            List<BookInfoChapterBean.SectionBean> sectionList2 = selectedChapter.getBookSectionList();
                            // removeAll drops the old chapter's sections wherever they sit. This
                            // can shift positions on either side of the new insert, so the whole
                            // list is refreshed below instead of a range.
                            if (sectionList2 != null && sectionList2.size() > 0) {
                                items.removeAll(sectionList2);
                            }

                        }

                        selectedChapter = chapter;
                        adapter.notifyDataSetChanged();
                    } else {
                        // Collapse path: the removed range is reported as starting at position +
                        // 1, which is where the expand path inserted the sections.
                        items.removeAll(sectionList);
                        selectedChapter = null;
                        adapter.notifyItemRangeRemoved(position + 1, sectionList.size());
                    }


                }
            }

            // Opens the detail page at the tapped chapter, whose id is sent as the section scroll
            // target. It then clears the selection of every chapter, listed section and their
            // resources, so only the tapped chapter stays highlighted.
            @Override
            public void onChapterClick(int position) {
                Object item = items.get(position);
                if (item instanceof BookInfoChapterBean) {
                    BookInfoChapterBean chapter = (BookInfoChapterBean) item;
                    String id = chapter.getId();
                    // Items without an id are ignored, with no navigation and no highlight change.
                    if (!TextUtils.isEmpty(id)) {
                        openBookDetail(id, null);
                        //clear the selection of all items
                        for (Object o : items) {
                            if (o instanceof BookInfoChapterBean) {
                                ((BookInfoChapterBean) o).setSelected(false);
                            } else if (o instanceof BookInfoChapterBean.SectionBean) {
                                BookInfoChapterBean.SectionBean sec = (BookInfoChapterBean.SectionBean) o;
                                sec.setSelected(false);
                                if (sec.getBookResourceList() != null && sec.getBookResourceList().size() > 0) {
                                    for (BookInfoChapterBean.SectionBean.ResourceBean resourceBean : sec.getBookResourceList()) {
                                        resourceBean.setSelected(false);
                                    }
                                }
                            }
                        }
                        chapter.setSelected(true);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        sectionAdapter.setOnItemClickListener(new BookSectionAdapter.BookSectionClickListener() {
            // Same highlight reset as a chapter click, but the tapped section becomes the selected
            // item; the isLast flag is not used here.
            @Override
            public void onSectionClick(int position, boolean isLast) {
                Object item = items.get(position);
                if (item instanceof BookInfoChapterBean.SectionBean) {
                    BookInfoChapterBean.SectionBean section = (BookInfoChapterBean.SectionBean) item;
                    String id = section.getId();
                    if (!TextUtils.isEmpty(id)) {
                        openBookDetail(id, null);
                        //clear the selection of all items
                        for (Object o : items) {
                            if (o instanceof BookInfoChapterBean) {
                                ((BookInfoChapterBean) o).setSelected(false);
                            } else if (o instanceof BookInfoChapterBean.SectionBean) {
                                BookInfoChapterBean.SectionBean sec = (BookInfoChapterBean.SectionBean) o;
                                sec.setSelected(false);
                                if (sec.getBookResourceList() != null && sec.getBookResourceList().size() > 0) {
                                    for (BookInfoChapterBean.SectionBean.ResourceBean resourceBean : sec.getBookResourceList()) {
                                        resourceBean.setSelected(false);
                                    }
                                }
                            }
                        }
                        section.setSelected(true);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            // Resources are not list items, so this callback receives the bean itself instead of a
            // position. Its id is sent as the resource scroll target, with no section id.
            @Override
            public void onResourceClick(BookInfoChapterBean.SectionBean.ResourceBean resourceBean, boolean isLast) {
                if (resourceBean != null) {
                    String id = resourceBean.getId();
                    if (!TextUtils.isEmpty(id)) {
                        openBookDetail(null, id);
                        //clear the selection of all items
                        for (Object o : items) {
                            if (o instanceof BookInfoChapterBean) {
                                ((BookInfoChapterBean) o).setSelected(false);
                            } else if (o instanceof BookInfoChapterBean.SectionBean) {
                                BookInfoChapterBean.SectionBean sec = (BookInfoChapterBean.SectionBean) o;
                                sec.setSelected(false);
                                if (sec.getBookResourceList() != null && sec.getBookResourceList().size() > 0) {
                                    for (BookInfoChapterBean.SectionBean.ResourceBean r1 : sec.getBookResourceList()) {
                                        r1.setSelected(false);
                                    }
                                }
                            }
                        }
                        resourceBean.setSelected(true);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }


    @Override
    protected FragmentBookContentBinding createBinding(LayoutInflater inflater,
                                                       ViewGroup container) {
        return FragmentBookContentBinding.inflate(getLayoutInflater());
    }


    /**
     * Repeats the initial load with the same bookId. The adapters from initPresenter are reused,
     * and showBookChapter clears items before refilling them.
     */
    @Override
    protected void reloadData() {
        getPresenter().loadChapterInfo(bookId);
    }

    @Override
    protected void initData() {
        // initPresenter has to come first, because the load result is written into items and
        // adapter, which it creates.
        initPresenter();
        getPresenter().loadChapterInfo(bookId);
    }

    /**
     * In this fragment's calls at most one of sectionId and resId is non-empty, and an empty value
     * adds no scroll extra. The host must be a BookContentsActivity, whose public fields supply
     * the book data and the permission flag; any other host makes the cast throw
     * ClassCastException.
     */
    private void openBookDetail(String sectionId, String resId) {
        BookContentsActivity ab = (BookContentsActivity) hostActivity;
        if (ab.hasPermission) { // only users with read permission may open the detail page
            Intent intent = new Intent(hostActivity, BookDetailActivity.class);
            intent.putExtra("textbook_id", ab.textbookId);
            intent.putExtra("textbook_name", ab.textbookName);
            intent.putExtra("textbook_author", ab.textbookAuthor);
            intent.putExtra("textbook_photo", ab.textbookPhoto);
            if (!TextUtils.isEmpty(sectionId)) {
                intent.putExtra("textbook_scroll_section", sectionId);
            }
            if (!TextUtils.isEmpty(resId)) {
                intent.putExtra("textbook_scroll_res", resId);
            }
            startActivity(intent);
        } else {
            // Without permission, the host's prompt dialog is shown and nothing is started.
            ab.initPresenter();
        }
    }


    public static final String BUNDLE_KEY_PARAM_ID = "bundle_key_param_id";
    public static final String BUNDLE_KEY_PARAM_NAME = "bundle_key_param_name";

    /**
     * The name is stored under BUNDLE_KEY_PARAM_NAME, but this fragment reads only the id.
     */
    public static BookContentFragment newInstance(String bookId, String bookName) {
        BookContentFragment fragment = new BookContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_PARAM_ID, bookId);
        bundle.putString(BUNDLE_KEY_PARAM_NAME, bookName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null result shows the empty page; otherwise the list is rebuilt. Chapters get 1-based
     * indexes and a taskNum equal to their section count, and sections get 1-based indexes within
     * their chapter. The last section of each chapter and the last chapter are flagged last, and
     * every section of the last chapter is marked parentLast. Example: chapters A and B, with B
     * holding two sections, give A index 1 and B index 2 with taskNum 2 and last. B's sections get
     * indexes 1 and 2, both parentLast, and the second is also last.
     */
    @Override
    public void showBookChapter(BookInfoChapterBaseBean chapterBaseBean) {
        if (chapterBaseBean == null) {
            loadService.showCallback(EmptyCallback.class);
            return;
        }
        showLoadSuccess();
        items.clear();
        List<BookInfoChapterBean> sectionList = chapterBaseBean.getCourseSectionList();
        if (sectionList != null) {
            for (int i = 0; i < sectionList.size(); i++) {
                BookInfoChapterBean chapter = sectionList.get(i);
                chapter.setIndex(i + 1);
                List<BookInfoChapterBean.SectionBean> sections = chapter.getBookSectionList();
                if (sections != null && sections.size() > 0) {
                    chapter.setTaskNum(sections.size());
                    for (int j = 0; j < sections.size(); j++) {
                        BookInfoChapterBean.SectionBean section = sections.get(j);
                        section.setIndex(j + 1);
                        if (i == sectionList.size() - 1) {
                            section.setParentLast(true);
                        } else {
                            section.setParentLast(false);
                        }
                        List<BookInfoChapterBean.SectionBean.ResourceBean> resList = section.getBookResourceList();
                        if (resList != null && resList.size() > 0) {
                            for (int k = 0; k < resList.size(); k++) {
                                BookInfoChapterBean.SectionBean.ResourceBean res = resList.get(k);
                            }
                        }
                        if (j == sections.size() - 1) {
                            section.setLast(true);
                        }
                    }
                }
                if (i == sectionList.size() - 1) {
                    chapter.setLast(true);
                }
                items.add(chapter);
                // Chapters already flagged open keep their sections visible right after them,
                // numbered the same way.
                if (chapter.isOpen()) {
                    List<BookInfoChapterBean.SectionBean> sectionBeans = chapter.getBookSectionList();
                    if (sectionBeans != null && sectionBeans.size() > 0) {
                        for (int j = 0; j < sectionBeans.size(); j++) {
                            BookInfoChapterBean.SectionBean section = sectionBeans.get(j);
                            section.setIndex(j + 1);
                            items.add(section);
                        }
                    }
                }

            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Any API failure shows the error page in place of the list.
     */
    @Override
    public void onBookChapterFailed(ApiException e) {
        loadService.showCallback(ErrorCallback.class);
    }
}
