// Stand-in for xUtils 2's Selector: a query of all rows of an entity's table, in an order, up to a
// limit.
package com.lidroid.xutils.db.sqlite;

public class Selector {

    private final Class<?> entityType;
    private String orderBy;
    private int limit;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector orderBy(String columnName, boolean desc) {
        orderBy = columnName + (desc ? " DESC" : " ASC");
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /**
     * The SELECT statement; the table is named after the entity class.
     */
    @Override
    public String toString() {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(entityType.getSimpleName());
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit > 0) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }
}
