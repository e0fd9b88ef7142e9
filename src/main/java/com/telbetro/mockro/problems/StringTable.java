package com.telbetro.mockro.problems;

import text.lookup.table.StringLookup;

/**
 * Thirteen names the questions put in, resolved once, when the class is first loaded.
 */
public class StringTable {
    public static String[] names = {StringLookup.get(1848), StringLookup.get(1849), StringLookup.get(1850), StringLookup.get(1851), StringLookup.get(1852), StringLookup.get(1853), StringLookup.get(1854), StringLookup.get(1855), StringLookup.get(1856), StringLookup.get(1857), StringLookup.get(1858), StringLookup.get(1859), StringLookup.get(1860)};
}
