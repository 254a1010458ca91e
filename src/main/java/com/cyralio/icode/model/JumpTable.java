/*
 * Extends Version with a string jump table, a filter string and an integer jump flag, held as
 * plain fields; because the class is concrete, its IJSON methods are inherited from Version or its
 * ancestors.
 */
package com.cyralio.icode.model;

public class JumpTable extends Version implements IJSON {
	  
	   private String[] jumptable;
	   private String filterweb;
	   private int isjump;	
	   
	   public String getFilterweb() {
			return filterweb;
		}

		public int getIsjump() {
			return isjump;
		}

		public String[] getJumptable() {
			return jumptable;
		}
		
		public void setFilterweb(String filterweb) {
			this.filterweb = filterweb;
		}

		public void setIsjump(int isjump) {
			this.isjump = isjump;
		}

		public void setJumptable(String[] jumptable) {
			this.jumptable = jumptable;
		}
}
