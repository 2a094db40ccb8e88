/*
 * Extracts keywords from text by ranking terms on a co-occurrence graph. The constructor
 * lowercases the text, loads stopwords, segments each non-blank line with Jieba, and makes one
 * node per distinct term of two or more characters. It links every pair of such terms that share a
 * line, runs JUNG PageRank over the edge weights, and keeps the top terms that are neither
 * stopwords nor all digits. Each step reads fields set by the one before, so the order is fixed.
 * getKeyword returns the result, and display draws the graph.
 */
package welrotec.c4isr.trust.nlp.keyword;

import com.huaban.analysis.jieba.JiebaSegmenter;
import com.huaban.analysis.jieba.SegToken;

import welrotec.c4isr.trust.nlp.keyword.graph.MyNode;
import welrotec.c4isr.trust.nlp.keyword.graph.MyUndirectLink;
import welrotec.c4isr.trust.nlp.seg.Segment;

import edu.uci.ics.jung.algorithms.layout.CircleLayout;
import edu.uci.ics.jung.algorithms.layout.Layout;
import edu.uci.ics.jung.algorithms.scoring.PageRank;
import edu.uci.ics.jung.graph.UndirectedSparseGraph;
import edu.uci.ics.jung.visualization.GraphZoomScrollPane;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.decorators.ToStringLabeller;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JFrame;

import org.apache.commons.collections15.Transformer;

public class TextRank{
	UndirectedSparseGraph<MyNode, MyUndirectLink> g;
	
	//store the result keywords
	ArrayList<String>keywords;
	
	//store the terms obtained by segmenting the content. Ordered
	ArrayList<String>terms;
	
	//store every stopword in a file
	ArrayList<String> stopwordList;
	
	//key: term; value: node
	HashMap<String, MyNode> nodesHM;
	//total edges currently
	int edgeCount=0;
	
	//key: term; value: <term, score>
	HashMap<String, WordScorePairDecrease> termScoreHM;
	
	String content;
	
	/**
	 * If reading stopwords or building the graph throws IOException, the later steps are skipped
	 * and getKeyword returns null.
	 */
	public TextRank(String content){
		this.content = content.toLowerCase();
		g = new UndirectedSparseGraph<MyNode, MyUndirectLink>();
		try {
			this.readStopWord();
			this.constructGraph();
			this.textRankMeasure();
			this.extract();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void readStopWord() throws IOException {
		stopwordList = new ArrayList<String>();
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(new File("./stopword/stopword.txt")), "UTF-8"));
		for( String line = br.readLine(); line!=null; line=br.readLine())
			stopwordList.add(line);
		br.close();
	}
	
	//step 1, construct the graph by treating every word a node and words in the same line a link
	private void constructGraph() throws IOException {
		//control every segment word is unique
		nodesHM = new HashMap<String, MyNode>();
		//record the terms list of the document
		terms = new ArrayList<String>();

		new Segment();
		JiebaSegmenter segmenter = new JiebaSegmenter();

		String[] lines = content.split("\n");
		for( int i=0; i<lines.length; i++){
			String line = lines[i];
			if(line.trim().isEmpty() )
				continue;
			List<SegToken> tokens = segmenter.process(line, JiebaSegmenter.SegMode.SEARCH);
			// Tokens are joined with "|" so that addToNodesPools and linkNode can split the same
			// line; a token that itself contains "|" would be split into pieces.
			String segLine = "";
			for( int j=0; j<tokens.size(); j++){
				segLine+=tokens.get(j).word;
				if( j!= (tokens.size()-1) )
					segLine+="|";
			}
			
			//update the nodes pools and terms pool
			addToNodesPools(segLine);
			//link every two node, which exist in one sentence
			linkNode(segLine);
		}
	}
	
	//Add one sentence to the nodes pools
	private void addToNodesPools(String segLine){
		String[] words = segLine.split("\\|");
		
		int id;
		for( int i=0; i<words.length; i++){
			String word = words[i];
			if( word.isEmpty() )
				continue;
			// Single-character words never become nodes, and because linkNode checks terms, they
			// get no edges either.
			if( word.length()==1 )
				continue;
			if( !nodesHM.containsKey(word)){
				// The map only grows, so ids run 1, 2, 3… in first-seen order.
				id = nodesHM.size()+1;
				MyNode mn = new MyNode(id, word);
				nodesHM.put(word, mn);
				g.addVertex(mn);
				terms.add(word);
			}
		}
	}
	
	private void linkNode( String segLine){
		String[] words = segLine.split("\\|");
		for( int i=0; i<words.length; i++){
			String word1 = words[i];
			// terms holds exactly the words added as nodes, so only non-empty words of two or more
			// characters are linked.
			if( terms.contains(word1) ){
				for( int j=0; j<words.length; j++){
					String word2 = words[j];
					if( terms.contains(word2) && !word1.equals(word2)){
						MyNode mn1 = nodesHM.get(word1);
						MyNode mn2 = nodesHM.get(word2);
						// Both loops cover the whole line, so each unordered pair is reached twice
						// per line, as (a,b) and as (b,a). The first visit creates the edge, and
						// the second one already counts as a repeat.
						if( g.isNeighbor(mn1, mn2) ){
							MyUndirectLink ml = g.findEdge(mn1, mn2);
							ml.addOccurentTimesOne();
							int times = ml.getOccurentTimes();
							// A weight of 1/times means that pairs co-occurring more often get
							// lower weights; for example, 4 occurrences give 0.25.
							double weight = (double) 1/times;
							ml.setWeight(weight);
						}
						else{
							// ++edgeCount gives each new edge a unique id, starting at 1.
							g.addEdge(new MyUndirectLink(1, 1, 1, ++edgeCount, mn1, mn2), mn1, mn2);
						}
					}
				}
			}		
		}
	}

		
	//Get TextRank value for every term
	private void textRankMeasure(){
		termScoreHM = new HashMap<String, WordScorePairDecrease>();
		Transformer<MyUndirectLink, Double> edgeWeight = new Transformer<MyUndirectLink, Double>() {
            public Double transform(MyUndirectLink link) {
                return link.getWeight();
            }
		};
		PageRank pr = new PageRank(g, edgeWeight, 0.85);
		pr.evaluate();
		for( int i=0; i<terms.size(); i++) {
			String term = terms.get(i);
			MyNode mn = nodesHM.get(term);
			double score = (double)pr.getVertexScore(mn);
			termScoreHM.put(term, new WordScorePairDecrease(term, score));
		}
	}

	//extract the highest-scored keywords, up to the configured number
	private void extract(){
		keywords = new ArrayList<String>( );
		//The number of keywords
		int num = getKeyNum();
		// The values are sorted with WordScorePairDecrease.compareTo, so the highest PageRank
		// scores come first.
		Object[] WordsScorePairs = termScoreHM.values().toArray();
		Arrays.sort(WordsScorePairs);
		//Pick up the terms which are not stopword
		int count = 0;
		for( int i=0; i<WordsScorePairs.length; i++){
			WordScorePairDecrease wspd = (WordScorePairDecrease)WordsScorePairs[i];
			// The stopword match is exact, while the content was lowercased, so only lowercase
			// stopword lines can match. Terms made only of digits, such as "123", are also
			// skipped.
			if( !stopwordList.contains(wspd.getTermName()) && !wspd.getTermName().matches("[\\p{Digit}]+")){
				keywords.add(wspd.getTermName());
				count++;
			}
			// The check runs only after a candidate has been looked at, so with num of 0 or less
			// the loop still returns at most one keyword.
			if( count >= num )
				break;
		}
	}

	/**
	 * Reads the keyword count from the first line of settings/keyNum.txt and falls back to 10 on
	 * IOException. An empty file passes null to parseInt, which throws NumberFormatException, and
	 * that is not caught here.
	 */
	private int getKeyNum(){
		try {
			BufferedReader br = new BufferedReader(new FileReader("settings/keyNum.txt"));
			int keyNum = Integer.parseInt(br.readLine());
			br.close();
			return keyNum;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 10;
	}
	
	/**
	 * Places all nodes on a circle, labels them with MyNode.toString, and exits the JVM when the
	 * window closes.
	 */
	private void display(){
		Layout<MyNode, MyUndirectLink> layout = new CircleLayout<MyNode, MyUndirectLink>(g);
		layout.setSize(new Dimension(1000, 900)); // sets the initial size of the space
		
		VisualizationViewer<MyNode,MyUndirectLink> vv =
			new VisualizationViewer<MyNode, MyUndirectLink>(layout);
		vv.setPreferredSize(new Dimension(1150,900)); //Sets the viewing area size
		vv.getRenderContext().setVertexLabelTransformer(new ToStringLabeller<MyNode>());
		 
		GraphZoomScrollPane panel = new GraphZoomScrollPane(vv);
		JFrame frame = new JFrame("Simple Graph View");
	    frame.add(panel);
	    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	    frame.pack();
	    frame.setVisible(true);
	}

	public ArrayList<String> getKeyword() {
		return keywords;
	}

	/**
	 * The text comes from args[0]. The elapsed time is printed in whole seconds by integer
	 * division, so 1999 ms prints "1 s".
	 */
	public static void main(String[] args) {
		Date sd = new Date();
		long st = sd.getTime();
		String refinedContent = args[0];
		TextRank tr = new TextRank(refinedContent);
		System.out.println( tr.getKeyword() );
		Date ed = new Date();
		long et = ed.getTime();
		System.out.println( "spend time: "+(et-st)/1000+ " s");
		tr.display();
	}

}
