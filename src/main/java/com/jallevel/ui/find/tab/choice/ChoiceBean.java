/*
 * Holds the choice page reply as five independent sections: recommended books, recommended book
 * lists, boy and girl favourite categories, and guessed books. The section lists stay null when
 * the reply leaves them out. Each favourite category's own book list starts as an empty ArrayList,
 * so getList is not null on an instance the reply did not fill. The row classes repeat similar
 * fields but name the book id differently: book_id in RecommendBean and GuessYouLikeBean, novelId
 * in the favourite rows. Code moving between them must pick the right getter.
 */
package com.jallevel.ui.find.tab.choice;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of ServiceApi.choiceForApps. A favourite category made on the device (before any reply) has an
 * empty book list.
 */
public class ChoiceBean {
    private List<RecommendBean> recommend;
    private List<BravoBookList> bravoBookList;
    private List<BoyFavoriteBean> boyFavorite;
    private List<GirlFavoriteBean> girlFavorite;
    private List<GuessYouLikeBean> guessYouLike;

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public List<BravoBookList> getBravoBookList() {
        return bravoBookList;
    }

    public List<BoyFavoriteBean> getBoyFavorite() {
        return boyFavorite;
    }

    public List<GirlFavoriteBean> getGirlFavorite() {
        return girlFavorite;
    }

    public List<GuessYouLikeBean> getGuessYouLike() {
        return guessYouLike;
    }

    /**
     * A recommended book with only what a cover tile needs: cover, name, author and book_id.
     */
    public static class RecommendBean {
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

    /**
     * Has the same fields as BookListBean.BookListBeanX, but the two are separate types, so a
     * value of one must be copied field by field to be used as the other.
     */
    public static class BravoBookList {
        private String id;
        private String cover;
        private String name;
        private String user_name;
        private String intro;
        private String novel_num;
        private String mark_num;

        public String getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getIntro() {
            return intro;
        }

        public String getNovel_num() {
            return novel_num;
        }

        public String getMark_num() {
            return mark_num;
        }
    }

    /**
     * A boy favourite category: cateKey identifies it and list holds its books. GirlFavoriteBean
     * has the same shape with ListBeanX rows.
     */
    public static class BoyFavoriteBean {
        private String name;
        private String cateKey;
        /**
         * Initialized here rather than left null; a reply that carries list replaces this
         * instance.
         */
        private List<ListBean> list = new ArrayList<>();

        public String getName() {
            return name;
        }

        public String getCateKey() {
            return cateKey;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A book of a boy favourite category; isover and the counts are text, as in the other
         * rows.
         */
        public static class ListBean {
            private String cover;
            private String name;
            private String intro;
            private String author;
            // "1" = finished
            private String isover;
            private String word_number;
            private String reading_num;
            private String novelId;

            public String getCover() {
                return cover;
            }

            public String getName() {
                return name;
            }

            public String getIntro() {
                return intro;
            }

            public String getAuthor() {
                return author;
            }

            public String getIsover() {
                return isover;
            }

            public String getWord_number() {
                return word_number;
            }

            public String getReading_num() {
                return reading_num;
            }

            public String getNovelId() {
                return novelId;
            }
        }
    }

    public static class GirlFavoriteBean {
        private String name;
        private String cateKey;
        /**
         * As in BoyFavoriteBean, starts empty so a category built without a reply can be iterated
         * at once.
         */
        private List<ListBeanX> list = new ArrayList<>();

        public String getName() {
            return name;
        }

        public String getCateKey() {
            return cateKey;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        /**
         * Field for field the same as BoyFavoriteBean.ListBean but a separate type, so code
         * handling both sections needs two paths or a copy.
         */
        public static class ListBeanX {
            private String cover;
            private String name;
            private String intro;
            private String author;
            // "1" = finished
            private String isover;
            private String word_number;
            private String reading_num;
            private String novelId;

            public String getCover() {
                return cover;
            }

            public String getName() {
                return name;
            }

            public String getIntro() {
                return intro;
            }

            public String getAuthor() {
                return author;
            }

            public String getIsover() {
                return isover;
            }

            public String getWord_number() {
                return word_number;
            }

            public String getReading_num() {
                return reading_num;
            }

            public String getNovelId() {
                return novelId;
            }
        }
    }

    /**
     * A guessed book; unlike the favourite rows it carries its id as book_id.
     */
    public static class GuessYouLikeBean {
        private String cover;
        private String name;
        private String intro;
        private String author;
        // "1" = finished
        private String isover;
        /**
         * word_number and reading_num arrive as text and are not parsed here.
         */
        private String word_number;
        private String reading_num;
        private String book_id;

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public String getAuthor() {
            return author;
        }

        public String getIsover() {
            return isover;
        }

        public String getWord_number() {
            return word_number;
        }

        public String getReading_num() {
            return reading_num;
        }

        public String getBook_id() {
            return book_id;
        }
    }
}
