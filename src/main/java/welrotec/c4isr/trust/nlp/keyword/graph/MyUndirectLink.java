/*
 * Holds one undirected edge between two MyNode objects, with a weight, a capacity, a co-occurrence
 * count that callers raise one at a time, and an id taken from the caller's edge count.
 */
package welrotec.c4isr.trust.nlp.keyword.graph;

import java.util.ArrayList;

public class MyUndirectLink {
	double capacity;
	double weight;
	int id;
	int coOccurentTimes;
	ArrayList<MyNode> connectedVertices = new ArrayList<MyNode>();
	
	public MyUndirectLink(double weight, double capacity, int coOccurentTimes, int edgeCount,
			MyNode mn1, MyNode mn2) {
		this.id = edgeCount;
		this.weight = weight;
		this.coOccurentTimes = coOccurentTimes;
		this.capacity = capacity;
		this.connectedVertices.add(mn1);
		this.connectedVertices.add(mn2);
	}
	
	public void addOccurentTimesOne(){
		coOccurentTimes ++;
	}
	
	public int getOccurentTimes(){
		return coOccurentTimes;
	}
	
	public void setWeight(double newWeight){
		weight = newWeight;
	}
	public double getWeight(){
		return weight;
	}
	
	@Override
	public String toString(){
		// Prints as E plus the id, then the weight, then the two-node list.
		return "E" + id + " " + weight + connectedVertices;
	}
}
