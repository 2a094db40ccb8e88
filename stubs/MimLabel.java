/*
 * Stand-in for MimLabel.exe, an outside Windows program that this project calls and does not have.
 * MimLabel <xls path> <sheet number, 1-based> writes ExeFolder/label1.txt: one line of
 * comma-separated group levels, one for each row from row 0 to the sheet's last row. A row's
 * level is its Excel row outline (grouping) level plus one, and a missing row is level 1.
 */
import java.io.FileInputStream;
import java.io.FileWriter;
import java.lang.reflect.Method;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class MimLabel {
	public static void main(String[] args) throws Exception {
		HSSFSheet sheet = new HSSFWorkbook(new FileInputStream(args[0])).getSheetAt(Integer.parseInt(args[1]) - 1);
		// POI 3.10.1 keeps HSSFRow.getOutlineLevel() protected.
		Method outlineLevel = HSSFRow.class.getDeclaredMethod("getOutlineLevel");
		outlineLevel.setAccessible(true);
		StringBuilder levels = new StringBuilder();
		for (int i = 0; i <= sheet.getLastRowNum(); i++) {
			HSSFRow row = sheet.getRow(i);
			int level = row == null ? 1 : (Integer) outlineLevel.invoke(row) + 1;
			levels.append(i == 0 ? "" : ",").append(level);
		}
		FileWriter out = new FileWriter("ExeFolder/label1.txt");
		out.write(levels + "\n");
		out.close();
	}
}
