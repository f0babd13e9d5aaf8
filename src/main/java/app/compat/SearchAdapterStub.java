/*
 * Declares an implementation of SearchContract that adds no members.
 */
package app.compat;

public class SearchAdapterStub implements app.contract.SearchContract { }
