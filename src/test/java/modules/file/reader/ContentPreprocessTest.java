/*
 * Feeds the same input to this package's ContentPreprocess and to the other tree's, and expects
 * both to give the same content and refined content. The tests cover PDF text, joining wrapped
 * lines, and setting Latin runs apart from Chinese text.
 */
package modules.file.reader;

import java.io.File;

import org.junit.After;
import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ContentPreprocessTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@After
	public void removeScratchFile() {
		// Runs after every test so the TempFilesDir/content.txt file under the working directory
		// does not carry into the next one; if the file is missing, delete just returns false.
		new File("TempFilesDir/content.txt").delete();
	}

	/** Runs both trees' ContentPreprocess and checks content and refined content of each. */
	private void check(String in, boolean combine, String content, String refined) throws Exception {
		ContentPreprocess m = new ContentPreprocess(in, combine);
		welrotec.c4isr.trust.fileparser.ContentPreprocess w = new welrotec.c4isr.trust.fileparser.ContentPreprocess(in, combine);
		Assert.assertEquals(content, m.getContent());
		Assert.assertEquals(refined, m.getRefinedContent());
		Assert.assertEquals(content, w.getContent());
		Assert.assertEquals(refined, w.getRefinedContent());
	}

	@Test
	public void pdfTextIsJoinedAndRefined() throws Exception {
		// The PDF goes through FileContentReader first, so the line breaks produced by PDF text
		// extraction reach the preprocessor; with combine true the two rows join with one space.
		File pdf = Documents.write(dir.getRoot(), "pdf", "Reading the file\ngoes on here");
		String text = new FileContentReader(pdf, "pdf").getContent();
		check(text, true, "Reading the file goes on here\n", "Reading the file goes on here\n");
	}

	@Test
	public void combineLineJoinsWrappedLines() throws Exception {
		// Latin lines are joined with a space and Chinese lines with none; refining then breaks
		// the Chinese line at the full-width comma and drops the comma.
		check("Hello world\nagain and more\n你好，\n世界\n", true,
				"Hello world again and more\n你好，世界\n", "Hello world again and more\n你好\n世界\n");
	}

	@Test
	public void latinRunsAreSetApartAndRefineKeepsSpacesAndHyphens() throws Exception {
		// With combine false the space in "Java 8" is dropped while "Hello World" keeps its space
		// and stands on its own line; refining breaks at both comma kinds but keeps the hyphen in
		// test-case.
		check("使用Java 8版本，用Hello World寫\n資料, test-case\n", false,
				"使用Java8版本，用\nHello World\n寫\n資料,test-case\n",
				"使用Java8版本\n用\nHello World\n寫\n資料\ntest-case\n");
	}
}
