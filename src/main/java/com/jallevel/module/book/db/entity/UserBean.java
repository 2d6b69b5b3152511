/*
 * Stores user names as greenDAO rows with a database-assigned id and one boolean flag.
 */
package com.jallevel.module.book.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 登录过的用户（isFirst：该用户在本机第一次登录）
 */
@Entity
public class UserBean {

    /**
     * Leave this null before insert so the database assigns the next id.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * The name is not a key, so nothing here stops two rows from having the same name.
     */
    private String name;
    private boolean isFirst;

    public UserBean(Long id, String name, boolean isFirst) {
        this.id = id;
        this.name = name;
        this.isFirst = isFirst;
    }

    public UserBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }
}
