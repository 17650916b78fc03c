/*
 * Serializable district record whose equality and hash depend only on id.
 */
package com.cydetec.alliance.common.model;

import com.cydetec.alliance.common.util.SPCache.SPAnnotation;

import java.io.Serializable;

public class DistrictVo implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Marked with SPAnnotation, and starts as "test" rather than null.
     */
    @SPAnnotation
    public String id = "test" ;
    public String name ;
    public String districtName;
    public String bizcircleName;
    public String adminAddr ;

    @Override
    public boolean equals(Object o) {
        // Equal when the ids match, for example two records with id "12" and different names
        // compare equal.
        DistrictVo vo = (DistrictVo) o;
        return vo.id.equals(id);
    }

    @Override
    public int hashCode() {
        // Uses only id, in line with equals; a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }
}
