/*
 * Checks that NewKeyWordsGrab finds a term repeated on its own lines and writes it to Dic/tem.dic,
 * and that a Dictionary built afterwards segments it as one word. It also checks that long text
 * needs more occurrences. FolderGuard puts the Dic folder back after each test.
 */
package welrotec.c4isr.trust.nlp.seg;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import welrotec.c4isr.trust.nlp.FolderGuard;
import welrotec.c4isr.trust.nlp.dict.Dictionary;

public class NewKeyWordsGrabTest {
	private FolderGuard guard;

	@Before
	public void guard() throws Exception {
		guard = new FolderGuard("Dic");
	}

	@After
	public void restore() throws Exception {
		guard.restore();
	}

	@Test
	public void newWordsGoToTemDicWhichDictionaryReads() throws Exception {
		// Only 資安事件 is expected: 惡意程式 appears twice, and the Latin hello is not picked up despite
		// three occurrences.
		String text = "資安事件\n資安事件\n資安事件\n惡意程式，惡意程式\nhello hello hello\n";
		NewKeyWordsGrab grab = new NewKeyWordsGrab(text);
		Assert.assertEquals(Arrays.asList("資安事件"), grab.getNewWords());
		Assert.assertEquals("資安事件\n", new String(Files.readAllBytes(new File("Dic/tem.dic").toPath()), StandardCharsets.UTF_8));
		Assert.assertEquals("|新|的|資安事件|", new Dictionary().maxMatch("新的資安事件"));
	}

	@Test
	public void textOverFiveThousandCharactersNeedsFourOccurrences() {
		// The 5000 x characters plus a newline push the text past 5000 characters; three
		// occurrences then give nothing, and four are needed.
		String pad = new String(new char[5000]).replace("\0", "x") + "\n";
		Assert.assertEquals(Collections.emptyList(), new NewKeyWordsGrab(pad + "資安事件\n資安事件\n資安事件\n").getNewWords());
		Assert.assertEquals(Arrays.asList("資安事件"), new NewKeyWordsGrab(pad + "資安事件\n資安事件\n資安事件\n資安事件\n").getNewWords());
	}
}
