/*
 * Builds a select query over one greenDAO table, aliased T, from where conditions and descending
 * order clauses collected beforehand. where and addOrderDesc only record state, in the condition
 * collector and in the order buffer. buildQuery then joins the select statement, an AND-separated
 * WHERE part and an ORDER BY part, and collects the bound values in the same order as the
 * conditions. It passes the SQL and the values to DaoQuery.create. Call where and addOrderDesc
 * before buildQuery, because later additions are not part of a query that was already built.
 */
package com.cynovia.project;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

public final class QueryBuilder {
    public final String collate;
    public final AbstractDao dao;
    public StringBuilder orderBuilder;
    public final WhereConditionCollector whereClause;
    public final ArrayList whereValues;
    public final ArrayList joins;

    public QueryBuilder(AbstractDao dao) {
        this.dao = dao;
        this.whereValues = new ArrayList();
        this.joins = new ArrayList();
        this.whereClause = new WhereConditionCollector(dao);
        // Appended after text columns in ORDER BY so that string sorting ignores case in SQLite.
        this.collate = " COLLATE NOCASE";
    }

    public final void addOrderDesc(Property2... propertyArr) {
        for (Property2 property2 : propertyArr) {
            // The buffer is created lazily and a comma is added only after earlier clauses, so
            // ordering by a text column name and then by age gives T.'name' COLLATE NOCASE
            // DESC,T.'age' DESC.
            if (this.orderBuilder == null) {
                this.orderBuilder = new StringBuilder();
            } else if (this.orderBuilder.length() > 0) {
                this.orderBuilder.append(",");
            }
            this.whereClause.checkProperty(property2);
            this.orderBuilder.append("T").append('.').append('\'').append(property2.columnName).append('\'');
            if (String.class.equals(property2.type) && this.collate != null) {
                this.orderBuilder.append(this.collate);
            }
            this.orderBuilder.append(" DESC");
        }
    }

    public final DaoQuery buildQuery() {
        String selectSql = SqlStatements.selectAll(this.dao.getTablename(), this.dao.getAllColumns());
        StringBuilder stringBuilder = new StringBuilder(selectSql);
        List list = this.whereValues;
        // The list is cleared on every build so that values from an earlier call are not bound
        // twice.
        list.clear();
        // any join entry fails here
        Iterator joinIterator = this.joins.iterator();
        if (joinIterator.hasNext()) {
            RuntimeChecks.verify(joinIterator.next());
            stringBuilder.append(" JOIN \"");
            throw null;
        }
        if (!((List) this.whereClause.conditions).isEmpty()) {
            stringBuilder.append(" WHERE ");
            ListIterator listIterator = ((List) this.whereClause.conditions).listIterator();
            while (listIterator.hasNext()) {
                // hasPrevious is true from the second condition on, so two conditions become c1
                // AND c2 with no leading AND.
                if (listIterator.hasPrevious()) {
                    stringBuilder.append(" AND ");
                }
                WhereCondition whereCondition = (WhereCondition) listIterator.next();
                whereCondition.appendTo(stringBuilder, "T");
                // Each condition's values are added right after its SQL text, keeping them aligned
                // with its placeholders.
                whereCondition.appendValuesTo(list);
            }
        }
        Iterator joinIterator2 = this.joins.iterator();
        if (joinIterator2.hasNext()) {
            RuntimeChecks.verify(joinIterator2.next());
            throw null;
        }
        if (this.orderBuilder != null && this.orderBuilder.length() > 0) {
            stringBuilder.append(" ORDER BY ");
            stringBuilder.append(this.orderBuilder);
        }
        return DaoQuery.create(this.dao, stringBuilder.toString(), list.toArray());
    }

    public final void where(org.greenrobot.greendao.query.a condition, WhereCondition... moreConditions) {
        WhereConditionCollector collector = this.whereClause;
        ((Object) collector).getClass();
        // The first condition's property is always checked; later conditions are checked only when
        // they are instances of org.greenrobot.greendao.query.a, and the rest are added as given.
        collector.checkProperty(condition.a);
        ((List) collector.conditions).add(condition);
        for (WhereCondition whereCondition : moreConditions) {
            if (whereCondition instanceof org.greenrobot.greendao.query.a) {
                collector.checkProperty(((org.greenrobot.greendao.query.a) whereCondition).a);
            }
            ((List) collector.conditions).add(whereCondition);
        }
    }
}
