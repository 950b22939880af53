package com.calrefen.android.plugin.sdk;

import java.io.File;
import java.util.Comparator;

// Orders files by last modification time, oldest first
final class FileModifiedComparator implements Comparator
{
    @Override
    public final int compare(Object o1, Object o2)
    {
		File f1 = (File)o1;
		File f2 = (File)o2;
		Long l1 = new Long(f1.lastModified());
		Long l2 = new Long(f2.lastModified());

		return l1.compareTo(l2);
    }
}
