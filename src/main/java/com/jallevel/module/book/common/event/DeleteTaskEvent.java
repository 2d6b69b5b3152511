/*
 * Carries the CollBookBean whose task is cancelled, in a public field that can be reassigned.
 */
package com.jallevel.module.book.common.event;

import com.jallevel.module.book.db.entity.CollBookBean;

/**
 * 取消任务通知类
 */
public class DeleteTaskEvent {
    public CollBookBean collBook;

    public DeleteTaskEvent(CollBookBean collBook) {
        this.collBook = collBook;
    }
}
