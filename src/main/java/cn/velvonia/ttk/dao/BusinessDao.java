/*
 * Declares BusinessDao, an empty class with no fields or methods.
 */
package cn.velvonia.ttk.dao;

public class BusinessDao {
}
