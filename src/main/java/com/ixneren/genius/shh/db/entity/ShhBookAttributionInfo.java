package com.ixneren.genius.shh.db.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Who a book is used by in the current semester: the book's uuid and the schools it is assigned
 * to, each school with its classes below it. Parsed by Gson from the "data" list of the
 * current-semester answer and kept as JSON in MMKV, so the field names are the JSON keys.
 */
public class ShhBookAttributionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uuid;

    private List<Attribution> targets;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<Attribution> getTargets() {
        return targets;
    }

    public void setTargets(List<Attribution> targets) {
        this.targets = targets;
    }

    /**
     * One target of an attribution: a school, whose targets are its classes, or a class, which has
     * none. ShhUserInfo keeps these in currentAttributions and is serialized with them, so this
     * class must stay Serializable.
     */
    public static class Attribution implements Serializable {

        private static final long serialVersionUID = 1L;

        private String target_id;

        private String name;

        private List<Attribution> targets;

        public String getTarget_id() {
            return target_id;
        }

        public void setTarget_id(String target_id) {
            this.target_id = target_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Attribution> getTargets() {
            return targets;
        }

        public void setTargets(List<Attribution> targets) {
            this.targets = targets;
        }
    }
}
