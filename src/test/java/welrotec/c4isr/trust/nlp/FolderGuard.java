package welrotec.c4isr.trust.nlp;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Makes the folders a test writes into under the project root, and puts them back as they were:
 * files the test added are deleted, files it changed get their old bytes, folders it made go.
 */
public class FolderGuard {
	private final List<File> dirs = new ArrayList<File>();
	private final List<File> created = new ArrayList<File>();
	private final Map<File, byte[]> saved = new HashMap<File, byte[]>();

	public FolderGuard(String... paths) throws IOException {
		for (String path : paths) {
			File dir = new File(path);
			File top = null;
			for (File a = dir.getAbsoluteFile(); !a.exists(); a = a.getParentFile())
				top = a;
			if (top != null)
				created.add(top);
			dir.mkdirs();
			dirs.add(dir);
			for (File f : dir.listFiles())
				if (f.isFile())
					saved.put(f, Files.readAllBytes(f.toPath()));
		}
	}

	public void restore() throws IOException {
		for (File dir : dirs)
			for (File f : dir.listFiles())
				if (f.isFile() && !saved.containsKey(f))
					f.delete();
		for (Map.Entry<File, byte[]> e : saved.entrySet())
			Files.write(e.getKey().toPath(), e.getValue());
		for (File top : created)
			delete(top);
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null)
			for (File c : children)
				delete(c);
		f.delete();
	}
}
