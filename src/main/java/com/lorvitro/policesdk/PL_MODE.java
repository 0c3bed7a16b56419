/*
 * Holds the linkage configuration for one app package, as getPL_MODE in PoliceService fills it
 * from the host's linkage provider. It keeps TCP and HTTP addresses, ports and URLs for two modes.
 * TYPE selects which set applies: according to the block comment, 1 means linkage and 0 means VPN.
 * Fields have package access, and their getters and setters do no checking. toString prints every
 * field for logging.
 */
package com.lorvitro.policesdk;

public class PL_MODE{
	   /*

	PACKAGEID  应用包ID
	TCP_PL_IP  TCP联动IP
	TCP_PL_PORT TCP联动端口
	HTTP_PL_IP HTTP联动IP
	HTTP_PL_PORT HTTP联动端口
	TCP_VPN_IP VPN TCP联通IP
	TCP_VPN_PORT VPN TCP联通端口
	HTTP_VPN_IP VPN HTTP联通IP
	HTTP_VPN_PORT VPN HTTP联通端口
	HTTP_PL_URL HTTP联动URL
	HTTP_VPN_URL  HTTP联通URL
	TYPE 类型  1 为联动，0 为 VPN
	UPDATETIME  更新时间
	 * */
	   String PACKAGEID;
	   /**
	    * String fields start as null and stay null for whichever mode getPL_MODE does not fill.
	    */
	   String TCP_PL_IP;
	   /**
	    * Ports start at 0 and keep that value when the row belongs to the other mode or no row is
	    * found.
	    */
	   int  TCP_PL_PORT=0;
	   String HTTP_PL_IP;
	   int HTTP_PL_PORT=0;
	   String TCP_VPN_IP;
	   int  TCP_VPN_PORT=0;
	   String HTTP_VPN_IP;
	   int HTTP_VPN_PORT=0;
	   String HTTP_PL_URL;
	   String HTTP_VPN_URL;
	   /**
	    * An unfilled object reads as 0, which the block comment defines as VPN.
	    */
	   int TYPE;
	   /**
	    * Copied from the provider as a string; no format is parsed here.
	    */
	   String UPDATETIME;

		public String getPACKAGEID() {
			return PACKAGEID;
		}

		public void setPACKAGEID(String pACKAGEID) {
			PACKAGEID = pACKAGEID;
		}

		public String getTCP_PL_IP() {
			return TCP_PL_IP;
		}

		public void setTCP_PL_IP(String tCP_PL_IP) {
			TCP_PL_IP = tCP_PL_IP;
		}

		public int getTCP_PL_PORT() {
			return TCP_PL_PORT;
		}

		public void setTCP_PL_PORT(int tCP_PL_PORT) {
			TCP_PL_PORT = tCP_PL_PORT;
		}

		public String getHTTP_PL_IP() {
			return HTTP_PL_IP;
		}

		public void setHTTP_PL_IP(String hTTP_PL_IP) {
			HTTP_PL_IP = hTTP_PL_IP;
		}

		public int getHTTP_PL_PORT() {
			return HTTP_PL_PORT;
		}

		public void setHTTP_PL_PORT(int hTTP_PL_PORT) {
			HTTP_PL_PORT = hTTP_PL_PORT;
		}

		public String getTCP_VPN_IP() {
			return TCP_VPN_IP;
		}

		public void setTCP_VPN_IP(String tCP_VPN_IP) {
			TCP_VPN_IP = tCP_VPN_IP;
		}

		public int getTCP_VPN_PORT() {
			return TCP_VPN_PORT;
		}

		public void setTCP_VPN_PORT(int tCP_VPN_PORT) {
			TCP_VPN_PORT = tCP_VPN_PORT;
		}

		public String getHTTP_PL_URL() {
			return HTTP_PL_URL;
		}

		public void setHTTP_PL_URL(String hTTP_PL_URL) {
			HTTP_PL_URL = hTTP_PL_URL;
		}

		public String getHTTP_VPN_URL() {
			return HTTP_VPN_URL;
		}

		public void setHTTP_VPN_URL(String hTTP_VPN_URL) {
			HTTP_VPN_URL = hTTP_VPN_URL;
		}

		public int getTYPE() {
			return TYPE;
		}

		public void setTYPE(int tYPE) {
			TYPE = tYPE;
		}

		public String getUPDATETIME() {
			return UPDATETIME;
		}

		public void setUPDATETIME(String uPDATETIME) {
			UPDATETIME = uPDATETIME;
		}

		public String getHTTP_VPN_IP() {
			return HTTP_VPN_IP;
		}

		public void setHTTP_VPN_IP(String hTTP_VPN_IP) {
			HTTP_VPN_IP = hTTP_VPN_IP;
		}

		public int getHTTP_VPN_PORT() {
			return HTTP_VPN_PORT;
		}

		public void setHTTP_VPN_PORT(int hTTP_VPN_PORT) {
			HTTP_VPN_PORT = hTTP_VPN_PORT;
		}

		@Override
		public String toString() {
			// Plain concatenation prints unset string fields as "null".
			return "PL_MODE [PACKAGEID=" + PACKAGEID + ", TCP_PL_IP="
					+ TCP_PL_IP + ", TCP_PL_PORT=" + TCP_PL_PORT
					+ ", HTTP_PL_IP=" + HTTP_PL_IP + ", HTTP_PL_PORT="
					+ HTTP_PL_PORT + ", TCP_VPN_IP=" + TCP_VPN_IP
					+ ", TCP_VPN_PORT=" + TCP_VPN_PORT + ", HTTP_VPN_IP="
					+ HTTP_VPN_IP + ", HTTP_VPN_PORT=" + HTTP_VPN_PORT
					+ ", HTTP_PL_URL=" + HTTP_PL_URL + ", HTTP_VPN_URL="
					+ HTTP_VPN_URL + ", TYPE=" + TYPE + ", UPDATETIME="
					+ UPDATETIME + "]";
		}


}
