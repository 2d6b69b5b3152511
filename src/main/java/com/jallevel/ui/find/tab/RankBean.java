/*
 * Holds the ranking reply in two groups: main rankings, each with a title, a type and its book
 * rows, and other rankings known only by icon, name and id.
 */
package com.jallevel.ui.find.tab;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Reply of ServiceApi.rankingIndex: the main rankings with their top books, and the other rankings.
 */
public class RankBean {
    /**
     * The reply key is default, a Java keyword, so Gson maps it to defaultX through this
     * annotation. Renaming the field keeps working only while the annotation stays.
     */
    @SerializedName("default")
    private List<DefaultBean> defaultX;
    private List<OtherBean> other;

    public List<DefaultBean> getDefaultX() {
        return defaultX;
    }

    public List<OtherBean> getOther() {
        return other;
    }

    public static class DefaultBean {
        private String ranking_title;
        private String ranking_type;
        private List<BooksBean> books;

        public String getRanking_title() {
            return ranking_title;
        }

        public String getRanking_type() {
            return ranking_type;
        }

        public List<BooksBean> getBooks() {
            return books;
        }

        public static class BooksBean {
            private String cover;
            private String name;
            private String author;
            private String book_id;

            public String getCover() {
                return cover;
            }

            public String getName() {
                return name;
            }

            public String getAuthor() {
                return author;
            }

            public String getBook_id() {
                return book_id;
            }
        }
    }

    /**
     * Carries no books, only what is needed to show the ranking and identify it by ranking_id.
     */
    public static class OtherBean {
        private String ranking_icon;
        private String ranking_name;
        private String ranking_id;

        public String getRanking_icon() {
            return ranking_icon;
        }

        public String getRanking_name() {
            return ranking_name;
        }

        public String getRanking_id() {
            return ranking_id;
        }
    }
}
