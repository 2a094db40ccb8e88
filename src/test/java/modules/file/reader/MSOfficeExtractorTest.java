/*
 * Builds a binary Excel sheet with nested row groups and checks that getXlsWithGroup turns the
 * outline into nested child elements under NewDataSet.
 */
package modules.file.reader;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.After;
import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MSOfficeExtractorTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@After
	public void removeLabels() {
		// Removes ExeFolder/label1.txt after every test; MimLabel writes the per-row group levels
		// to that file.
		new File("ExeFolder/label1.txt").delete();
	}

	@Test
	public void groupedRowsBecomeNestedXml() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet();
		// Row 4 is blank, and the Item row has its second cell in column 3.
		String[] rows = {"Chapter", "Section A", "Item", "Section B", null, "End"};
		for (int i = 0; i < rows.length; i++)
			if (rows[i] != null)
				sheet.createRow(i).createCell(0).setCellValue(rows[i]);
		sheet.getRow(2).createCell(3).setCellValue("note");
		// Rows 1-3 get outline level 1 and row 2 gets level 2, so the levels plus one are
		// 1,2,3,2,1,1 for rows 0-5; blank row 4 has no row and counts as 1, which gives the empty
		// child.
		sheet.groupRow(1, 3);
		sheet.groupRow(2, 2);
		File xls = dir.newFile("grouped.xls");
		try (FileOutputStream out = new FileOutputStream(xls)) {
			wb.write(out);
		}
		// The sheet number is 1-based, and the XML declaration is cut off after "?>". Cells 0 and
		// 3 of the Item row join with a single tab, so the empty columns between them add nothing.
		String xml = MSOfficeExtractor.getXlsWithGroup(xls.getPath(), 1);
		Assert.assertEquals("<NewDataSet><child>Chapter<child>Section A<child>Item\tnote</child></child>"
				+ "<child>Section B</child></child><child/><child>End</child></NewDataSet>", xml.substring(xml.indexOf("?>") + 2));
	}
}
