package modules.file.reader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.poi.hslf.HSLFSlideShow;
import org.apache.poi.hslf.extractor.PowerPointExtractor;
import org.apache.poi.hssf.extractor.ExcelExtractor;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.xslf.extractor.XSLFPowerPointExtractor;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xssf.extractor.XSSFExcelExtractor;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Static helpers that each open a file and return the text of one Office format.
 */
public class MSOfficeExtractor {
	
	public static String pptx(String filePath) throws Exception {
		File f=new File(filePath);
		FileInputStream fi=new FileInputStream(f);
		
		XSLFPowerPointExtractor o = new XSLFPowerPointExtractor(new XMLSlideShow(fi));
		// Slide text and notes are both included in getText.
		o.setSlidesByDefault(true);
		o.setNotesByDefault(true);
		return o.getText();
	}
	
	public static String ppt(String filePath) throws Exception {
		File f=new File(filePath);
		FileInputStream fi=new FileInputStream(f);
		
		PowerPointExtractor o = new PowerPointExtractor(new HSLFSlideShow(fi));
		o.setSlidesByDefault(true);
		o.setNotesByDefault(true);
		
		return o.getText();
	}

	public static String docx(String filePath) throws Exception {
		File f=new File(filePath);
		FileInputStream fi=new FileInputStream(f);
		
		XWPFWordExtractor o = new XWPFWordExtractor(new XWPFDocument(fi));
		return o.getText();
	}
	
	public static String doc(String filePath) throws Exception {
		File f=new File(filePath);
		FileInputStream fi=new FileInputStream(f);
		
		WordExtractor o = new WordExtractor(new HWPFDocument(fi));
		return o.getText();
	}
	
	public static String xlsx(String filePath) throws Exception {
		long st = new Date().getTime();
		File f=new File(filePath);
		FileInputStream fi=new FileInputStream(f);
		
		XSSFExcelExtractor o = new XSSFExcelExtractor(new XSSFWorkbook(fi));
		// Only workbook parsing is timed, not getText.
		long et = new Date().getTime();
		System.out.println("spend time: " + (et-st)/1000.0 + " s");
		return o.getText();
	}
	
	public static String xls(String filePath) throws Exception {
		File f=new File(filePath);
		FileInputStream fi=new FileInputStream(f);
		
		ExcelExtractor o = new ExcelExtractor(new HSSFWorkbook(fi));
		return o.getText();
	}
	
	/**
	 * @param filePath
	 * @param sheetNum
	 * @return
	 * @throws Exception 
	 */
	public static String getXlsWithGroup(String filePath, int sheetNum) throws Exception {
		// sheetNum is 1-based, so 1 reads the first sheet.
		ArrayList<String> list = new ArrayList<String>();
		
		File f = new File(filePath);
		FileInputStream fi=new FileInputStream(f);
		HSSFWorkbook work = new HSSFWorkbook(fi);
		HSSFSheet sheet = work.getSheetAt(sheetNum-1);
		/*
		 * line is each line from a xls file
		 * using row.getCell(int) to get the contents of a line.
		 * use number to represent each level of groups. 1 is the biggest group. 2,3,4... are 
		 *   the smaller groups
		 */
		int rows = sheet.getLastRowNum() + 1;
		int maxColumnNum = Integer.MIN_VALUE;
		// Missing or empty rows add "" so that list index i stays aligned with the group level at
		// index i of label1.txt.
		for (int i = 0; i < rows; i++) {
			HSSFRow row = sheet.getRow(i);
			if (row == null) {
				list.add("");
				continue;
			} else {
				int columnNum = row.getLastCellNum();
				if (columnNum > maxColumnNum) {//for getting the biggest colums in a sheet
					maxColumnNum = columnNum;
				}
				if (columnNum == 0) {
					list.add("");
					continue;
				} else {
					String line = "";
					// The bound is the widest row seen so far, not this row's width. Null cells are
					// skipped without a tab, so column positions are not kept.
					for (int j = 0; j < maxColumnNum; j++) {//up to the widest row seen so far
						HSSFCell cell = row.getCell(j);
						if (cell == null) {
							continue;
						} else {
							// TODO: need to handle cell normality(be converted
							// as String by DataFormatter or other methods)
							cell.setCellType(HSSFCell.CELL_TYPE_STRING);
							line += cell;
							if (j != columnNum - 1) {
								line += "\t";
							}
						}
					}
					list.add(line);
					// Reading stops after the first line containing "Export Controlled"; that line
					// is kept.
					if(line.matches(".*Export Controlled.*")) {
						break;
					} 
				}

			}
		}
		/**
		 *  call .exe to compute group indice
		 */
		try {
			// The relative path requires the working directory to contain ExeFolder. readLine
			// blocks until the program closes its output, and label1.txt is read once it has ended.
			String[] command = {"./ExeFolder/MimLabel.exe", filePath, String.valueOf(sheetNum)};
			Process p = Runtime.getRuntime().exec(command);
			BufferedReader in= new BufferedReader(new InputStreamReader(p.getInputStream()));
			String str;
			String ret="";
            while((str=in.readLine())!=null){
                ret += str + " \t";
            }
            in.close();
            p.waitFor();
		} catch (IOException e1) {
			e1.printStackTrace();
			throw e1;
		}
		/**
		 * read label1.txt and get group indice
		 */
		BufferedReader br = new BufferedReader(new FileReader("./ExeFolder/label1.txt"));
		String excelLine = br.readLine();
		br.close();
		
		String lineSplit[] = excelLine.split(",");
		int groupIndice[] = new int[lineSplit.length];
		int maxLayer = Integer.MIN_VALUE;
		for(int i=0;i<groupIndice.length;i++) {
			groupIndice[i] = Integer.parseInt(lineSplit[i]);
			if(groupIndice[i] > maxLayer) {
				maxLayer = groupIndice[i];
			}
		}
		int size = list.size();
		/**
		 * construct tree
		 */
		DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode("root");
		DefaultTreeModel jmodel = new DefaultTreeModel(rootNode);
		JTree jtree = new JTree(jmodel);
		/**
		 * parent nodes contains all the parent nodes from layer 1 to maxLayer-1
		 */
		ArrayList<ArrayList<DefaultMutableTreeNode>> parentNodes = new ArrayList<ArrayList<DefaultMutableTreeNode>>();
		// There is one parent list for each layer from 1 to maxLayer-1, because the deepest layer
		// can never be a parent.
		for(int i=0;i<maxLayer-1;i++) {
			parentNodes.add(new ArrayList<DefaultMutableTreeNode>());
		}
		boolean isChild = false;
		for(int i=0;i<size;i++) {
			int layer = groupIndice[i];
			String line = list.get(i);
			/**
			 * handle isChild
			 */
			if(i==size-1) {// the last line
				isChild = true;
			} else {
				int nextLayer = groupIndice[i+1];
				if(layer>=nextLayer) {
					isChild = true;
				} else {
					isChild = false;
				}
			}
			if(!isChild) {
				DefaultMutableTreeNode node = new DefaultMutableTreeNode(line);
				parentNodes.get(layer-1).add(node);
				if(layer==1) {
					rootNode.add(node);
				} else {
					// This attaches to the most recent parent one layer up. The level may rise by
					// at most one per line: 1 followed by 3 finds the layer-2 list empty and
					// throws IndexOutOfBoundsException.
					parentNodes.get(layer-2).get(parentNodes.get(layer-2).size()-1).add(node);
				}
			} else {
				if(layer==1) {
					rootNode.add(new DefaultMutableTreeNode(line));
				} else {
					parentNodes.get(layer-2).get(parentNodes.get(layer-2).size()-1).add(new DefaultMutableTreeNode(line));
				}
			}
			
		}
		
		
		return generateXML(rootNode);
	}

	private static String generateXML(DefaultMutableTreeNode rootNode) throws ParserConfigurationException, TransformerException {
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
		Document doc = docBuilder.newDocument();
		doc.setXmlStandalone(true);
	    Element rootElement = doc.createElement("NewDataSet");
	    doc.appendChild(rootElement);
	    
	    appendChildren(doc, rootElement, rootNode);
	    
	    StringWriter sw = new StringWriter();
	    TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(sw));
	    return sw.toString();
	}

	// Each row is a child element holding its text, and the rows of the group it heads.
	private static void appendChildren(Document doc, Element parent, DefaultMutableTreeNode node) {
		for(int i=0;i<node.getChildCount();i++) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);
			Element sElement = doc.createElement("child");
			sElement.appendChild(doc.createTextNode((String) child.getUserObject()));
			appendChildren(doc, sElement, child);
			parent.appendChild(sElement);
		}
	}

	public static void main(String[] args) {
		MSOfficeExtractor msoe = new MSOfficeExtractor();
		String xlsPath = "D:/123.xls";
		try {
			System.out.println(getXlsWithGroup(xlsPath, 1));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
