package com.pelnetro.easy_view.adapter.core.section;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays sections out as one flat list: each section's header row (when headers are on), its items,
 * then its footer row (when footers are on). "Total" positions count every row of every section.
 * Header and footer rows are returned as {@link Header} and {@link Footer}, which is what the
 * section delegates recognise.
 */
public class SectionEx {

    private final boolean mHasHeader;
    private final boolean mHasFooter;
    private final List<Section> mSections = new ArrayList<>();

    public SectionEx(boolean hasHeader, boolean hasFooter) {
        mHasHeader = hasHeader;
        mHasFooter = hasFooter;
    }

    /**
     * Appends a section of items; its header and footer rows show when that row kind is on.
     */
    public void addSection(List<?> items) {
        mSections.add(new Section(new Header(), items, new Footer()));
    }

    public int getSectionItemTotal() {
        int total = 0;
        for (Section section : mSections) {
            total += rowCount(section);
        }
        return total;
    }

    /**
     * Returns the item, Header or Footer at the total position; throws IndexOutOfBoundsException
     * past the end.
     */
    public Object getItemByItemTotal(int position) {
        for (Section section : mSections) {
            int rows = rowCount(section);
            if (position < rows) {
                if (mHasHeader && position == 0) {
                    return section.header;
                }
                if (mHasFooter && position == rows - 1) {
                    return section.footer;
                }
                return section.items.get(position - (mHasHeader ? 1 : 0));
            }
            position -= rows;
        }
        throw new IndexOutOfBoundsException();
    }

    public boolean isHeader(int position) {
        return getItemByItemTotal(position) instanceof Header;
    }

    public boolean isFooter(int position) {
        return getItemByItemTotal(position) instanceof Footer;
    }

    private int rowCount(Section section) {
        return section.items.size() + (mHasHeader ? 1 : 0) + (mHasFooter ? 1 : 0);
    }

    private static final class Section {
        final Header header;
        final List<?> items;
        final Footer footer;

        Section(Header header, List<?> items, Footer footer) {
            this.header = header;
            this.items = items;
            this.footer = footer;
        }
    }

    /**
     * 分组头
     */
    public static final class Header {
    }

    /**
     * 分组尾
     */
    public static final class Footer {
    }
}
