/*
 * Lets the user walk a category tree held in record stores down to a company's contacts, then call
 * one of them. startApp stores an expiry date on the first run and shows either a splash screen or
 * an expiry form. startParseBBBB fills the main category list. Each selection in actionPerformed
 * calls a load method or starts a worker thread that fills shared Vectors and builds the next
 * form. Two chains of forms run side by side, one through the 1 and 11 sub sub categories and one
 * through the 2 sub sub categories. currentFormName names the form to bring back after Help, About
 * or a no-data alert, and all reads go through the single recordStore field.
 */
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * Acts as the MIDlet and as the one ActionListener for every form, list and command, so
 * actionPerformed tells events apart only by comparing event.getSource() against these fields by
 * reference.
 */
public class aPhones extends MIDlet implements ActionListener
{
	/**
	 * Opened from /aPhoneDesign.res in startApp; its mainCategory theme is applied before the
	 * main, Help, About and expiry forms are built.
	 */
	private DesignResources    			 designResources                = null;

	/**
	 * Shared by every load method: openRecordStore replaces it and closeRecordStore closes
	 * whatever it holds at that moment, so each open must be closed before the next method opens
	 * another store.
	 */
	private RecordStore        			 recordStore                    = null;

	/**
	 * Used as importFile(resource, storeName) followed by getRecordStore; callers then reopen the
	 * same store name through openRecordStore.
	 */
	private RecordStoreHelper  			 recordStoreHelper              = new RecordStoreHelper();

	private Form                 		 mainCategoryForm               = null;
	private SelectList         			 mainCategoryList               = null;
	/**
	 * Parallel with mainCategoryIds: element i of the names belongs to element i of the ids, and
	 * the ids are decimal strings from Integer.toString so they can be joined into store names.
	 */
	private Vector             			 mainCategoryNames              = new Vector();
	private Vector             			 mainCategoryIds                = new Vector();

	/**
	 * Captured from mainCategoryList when loadSubCategories runs.
	 */
	private int                			 mainCategoryIndex;

	private Vector             			 subCategoryNames               = new Vector();
	/**
	 * Read through getSubCategoryIds and getSubCategoryIndex by other classes, and compared as
	 * strings such as "202" in actionPerformed.
	 */
	private Vector             			 subCategoryIds                 = new Vector();
	private Form                			 subCategoryForm                = null;
	private SelectList         			 subCategoryList                = null;
	/**
	 * Returns from the sub category form to the main category form.
	 */
	private Command            			 backCommand                    = new Command("Back");

	private int                			 subCategoryIndex;

	/**
	 * No method in this class adds to these Vectors; they are reached through
	 * getSubSubCategory1Names and getSubSubCategory1Ids, and showSubSubCategoryForm1 only displays
	 * them.
	 */
	private Vector             			 subSubCategory1Names           = new Vector();
	private Vector             			 subSubCategory1Ids             = new Vector();
	private Form                 		 subSubCategory1Form            = null;
	private SelectList         			 subSubCategory1List            = null;
	private Command            			 subSubCategory1BackCommand     = new Command("Back");

	private int                			 subSubCategory1Index;

	/**
	 * Distinct category names of the records in the current GGGGxml store, each with the id of the
	 * first record that carried the name.
	 */
	private Vector             			 subSubCategory11Names          = new Vector();
	private Vector             			 subSubCategory11Ids            = new Vector();
	private Form                 		 subSubCategory11Form           = null;
	private SelectList         			 subSubCategory11List           = null;
	private Command            			 subSubCategory11BackCommand    = new Command("Back");

	private int                			 subSubCategory11Index;

	/**
	 * Holds CompanyRecord objects rather than strings, in record order; companyList1Ids holds
	 * their ids at the same positions.
	 */
	private Vector             			 companyList1Items              = new Vector();
	private Vector             			 companyList1Ids                = new Vector();
	private Form                 		 companyList1Form               = null;
	private SelectList         			 companyList1List               = null;
	private Label       			 companyList1Header             = null;
	private Command            			 companyList1BackCommand        = new Command("Back");

	/**
	 * Set and read only through setCompanyList1SelectedIndex and getCompanyList1SelectedIndex;
	 * nothing else in this class touches it.
	 */
	private int                			 companyList1SelectedIndex;

	private Form                 		 contactForm1                   = null;
	private SelectList         			 contactList1                   = null;
	private Label       			 contactHeader1                 = null;
	/**
	 * ContactRecord objects in the order the rows are added, so the index selected in contactList1
	 * picks the record to call; getContactItems1 exposes it to other classes.
	 */
	private Vector             			 contactItems1                  = new Vector();
	private Command            			 contactBackCommand1            = new Command("Back");
	private Command            			 callCommand1                   = new Command("Call");

	private Vector             			 subSubCategory2Names           = new Vector();
	private Vector             			 subSubCategory2Ids             = new Vector();
	private Form                 		 subSubCategory2Form            = null;
	private SelectList         			 subSubCategory2List            = null;
	private Command            			 subSubCategory2BackCommand     = new Command("Back");

	private int                			 subSubCategory2Index;

	/**
	 * CompanyRecord objects whose category id matches the chosen 2 sub sub category, in record
	 * order.
	 */
	private Vector             			 companyListItems               = new Vector();
	private Vector             			 companyListIds                 = new Vector();
	private Form                 		 companyListForm                = null;
	private SelectList         			 companyList                    = null;
	private Label       			 companyHeader                  = null;
	private Command            			 companyBackCommand             = new Command("Back");

	/**
	 * Set and read only through setCompanyListIndex and getCompanyListIndex.
	 */
	private int                			 companyListIndex;

	private Form                 		 contactForm                    = null;
	private SelectList         			 contactList                    = null;
	private Label       			 contactHeader                  = null;
	/**
	 * Plays the role of contactItems1 for the second chain: the index selected in contactList
	 * indexes this Vector when calling.
	 */
	private Vector             			 contactItems                   = new Vector();
	private Command            			 contactBackCommand             = new Command("Back");
	private Command            			 callCommand                    = new Command("Call");

	private Form                 		 helpForm                       = null;
	private Command            			 helpOkCommand                  = new Command("OK");

	private Form                 		 aboutForm                      = null;
	private Command            			 aboutOkCommand                 = new Command("OK");

	/**
	 * Holds the name of the navigation form last shown. The Help OK and About OK branches and
	 * showNoDataAlert all switch on these exact strings, so a new form needs its name added to all
	 * three chains. It starts empty, which none of them matches.
	 */
	private String             			 currentFormName                = "";

	/**
	 * Code of the last record read from dsBBBB; loadSubSubCategories11 puts it into the GGGG_ file
	 * name. It stays 0 until startParseBBBB has read a record.
	 */
	private int                			 bbbbCategoryCode;

	private SplashScreen       			 splashScreen                   = null;
	private Command            			 aboutCommand                   = new Command("About");
	private Command            			 helpCommand                    = new Command("Help");
	private Command            			 exitCommand                    = new Command("Exit");
	/**
	 * Built in loadSubCategories from the chosen main category's image and reused as the title
	 * icon of every deeper form.
	 */
	private Label             			 categoryIcon                   = null;

	/**
	 * Created in startApp and set on every form; until startApp has run it is null.
	 */
	private Theme      			 	     displayTheme                   = null;

	private Form                 		 expireForm                     = null;
	private Label       			 expireMessage                  = null;
	private Command            			 expireOkCommand                = new Command("Ok");

	/**
	 * These three are only read inside the method that sets them and carry nothing between calls.
	 */
	private Date               			 currentDate                    = null;
	private Date               			 expireCheckDate                = null;
	private Calendar           			 calendar                       = null;

	private boolean           			 expireRecordFound              = false;
	/**
	 * Raised by the constructor and cleared at the end of startApp's try block, so a later
	 * startApp call, as after pauseApp, skips setup.
	 */
	private boolean            			 starting                       = false;

	/**
	 * Does no setup beyond raising starting; resources and record stores are opened in startApp.
	 */
	public aPhones() 
	{
		try 
		{
			starting = true;

		}
		catch (Exception e) 
		{
			Logger.error("aPhone:Constructor:" + e.getMessage().toString());
		}
	}

	/**
	 * Method to check if the database contained in the aPhones database is outdated according to the scheduled expire date
	 * @param none
	 * @return boolean true if outdated, false if otherwise
	 */
	
	private boolean isDatabaseOutdated()
	{
		String remainder = null;
		String dayStr = "";
		String monthStr = "";
		String yearStr = "";
		try
		{
			currentDate = new Date();
			Calendar currentCalendar = Calendar.getInstance();
			currentCalendar.setTime (currentDate);
			int  CURRENTDATE = currentCalendar.get(Calendar.DATE);
			int  CURRENTMONTH = currentCalendar.get(Calendar.MONTH);
			int  CURRENTYEAR = currentCalendar.get(Calendar.YEAR);

			// The false flag never creates the store here; if it is absent, openRecordStore throws
			// and the catch returns false, so a missing expiry date counts as not outdated.
			RecordStore recStoreExpire = RecordStore.openRecordStore("ExpireDate",false);
			if ( recStoreExpire.getNumRecords() > 0 )
			{
				// Record IDs start at 1, so this is the single record startApp writes as
				// day~month~year.
				byte[] bExpireDateRec = recStoreExpire.getRecord(1);
				String EXPIREDATE = new String(bExpireDateRec);
				Logger.info("isApplicationDatabaseOutOfDated:ExpireDate:" + EXPIREDATE);

				// the expire date is stored as day~month~year
				for (int i = 0; i < EXPIREDATE.length(); i++)
				{
				    char nextChar = EXPIREDATE.charAt(i);
				    if ( nextChar == '~' )
				    {
				    	// Everything after the first '~' is kept for month and year: for 7~3~
				    	// followed by a year, dayStr becomes 7 and remainder becomes 3~ and the
				    	// year.
				    	remainder = EXPIREDATE.substring(i + 1);
				    	break;
				    }
				    dayStr = dayStr + nextChar;
				}

				// A value with no '~' leaves remainder null; this loop then throws, and the catch
				// returns false.
				for (int i = 0; i < remainder.length(); i++)
				{
				    char nextChar = remainder.charAt(i);
				    if ( nextChar == '~' )
				    {
				    	// The text after the second '~' is taken whole as the year.
				    	yearStr = remainder.substring(i + 1);
				    	break;
				    }
				    monthStr = monthStr + nextChar;
				}
				
				recStoreExpire.closeRecordStore();
				Logger.info("isApplicationDatabaseOutOfDated:ExpireDate:dayStr~monthStr~yearStr:" + dayStr + "~" + monthStr + "~" + yearStr);
				// A non-numeric part makes parseInt throw, which the catch also turns into false.
				int dayInt = Integer.parseInt(dayStr);
				int monthInt = Integer.parseInt(monthStr);
				int yearInt = Integer.parseInt(yearStr);
				Logger.info("isApplicationDatabaseOutOfDated:ExpireDate:dayInt~monthInt~yearInt:" + dayInt + "~" + monthInt + "~" + yearInt);

				// Compares year, then month, then day. The month uses Calendar.MONTH numbering
				// (January is 0), the same numbering startApp stores, so the two months compare
				// directly.
				if ( CURRENTYEAR > yearInt )
				{
					Logger.info("year > EXPIREYEAR");
					return true;
				}
				else if ( CURRENTYEAR == yearInt )
				{
					if ( CURRENTMONTH > monthInt )
					{
						Logger.info("month > EXPIREMONTH");
						return true;
					}
					else if ( CURRENTMONTH == monthInt )
					{
						// The date counts as outdated from the stored day itself onward. A stored
						// day beyond the length of its month, such as 31 in a 30-day month, never
						// matches here, so the date counts as outdated only once the following
						// month begins.
						if ( CURRENTDATE >= dayInt )
						{
							Logger.info("day >= EXPIREDATE");
							return true;
						}
						else
						{
							return false;
						}
					}
					else
					{
						return false;		
					}
				}
				else
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		}
		catch (Exception ex)
		{
			System.gc();
			Logger.error("aPhoneMobileAppliction:isApplicationDatabaseOutOfDated:" + ex);
			return false;
		}
		
		
	}
	
	/**
	 * Method to load and display the Main Category form along with the Main Category select list
	 * @param none
	 * @return void
	 */
	
	private void showMainCategoryForm()
	{
		try
		{	
			// Recorded first, so Help, About and no-data alerts raised from this form return to
			// it.
			currentFormName = "MainCategoryForm";
			// The theme is applied globally before building, while the form itself still receives
			// displayTheme.
			Display.getInstance().applyTheme(designResources.getTheme("mainCategory"));		
			
			mainCategoryForm = new Form("Main Category");
			mainCategoryForm.setStateListener(new FormStateListener());
			mainCategoryForm.setScrollable(false);
			mainCategoryForm.setTheme(displayTheme);		
			
			// Rows come from mainCategoryNames, which startParseBBBB must already have filled;
			// mainCategoryIds keeps the matching ids at the same positions.
			mainCategoryList = new SelectList(mainCategoryNames);
	    	
	    	mainCategoryList.setSelectionMode(1);
	    	mainCategoryList.setItemListener(new ListItemListener(this));
	    	// With this MIDlet as command listener, a pick arrives in actionPerformed with the
	    	// list as source, which then calls loadSubCategories.
	    	mainCategoryList.setCommandListener(this);
	    	
	    	mainCategoryForm.addComponent("Center",mainCategoryList);
		    mainCategoryForm.addCommand(aboutCommand);
		    mainCategoryForm.addCommand(helpCommand);
		    mainCategoryForm.addCommand(exitCommand);
			mainCategoryForm.setCommandListener(this);			
			mainCategoryForm.show();
			
		}
		catch (Exception ex)
		{
			System.gc();
			Logger.error("aPhoneMobileApplication:setMainCategoryForm:" + ex);
		}
		
	}
	
	/**
	 * Method to load and display the Sub Sub Category1 form along with the choice group of all sub categories 
	 * that fall under the Sub Sub Category1 header
	 * @param none
	 * @return void
	 */
	
	public final void showSubSubCategoryForm1() 
	{
		try
		{	
			currentFormName = "SubSubCategoryForm1";
		    
			subSubCategory1Form = new Form(" ");
			subSubCategory1Form.setTitleIcon(categoryIcon);
			subSubCategory1Form.setStateListener(new FormStateListener());
			subSubCategory1Form.setScrollable(false);
			subSubCategory1Form.setTheme(displayTheme);
			
			// Shows subSubCategory1Names as they are when the form is built.
			subSubCategory1List = new SelectList(subSubCategory1Names);

			subSubCategory1List.setSelectionMode(1);
	    	subSubCategory1List.setItemListener(new ListItemListener(this));
			subSubCategory1List.setCommandListener(this);
	    	subSubCategory1Form.addComponent("Center",subSubCategory1List);
			subSubCategory1Form.addCommand(subSubCategory1BackCommand);
			subSubCategory1Form.addCommand(exitCommand);
			subSubCategory1Form.addCommand(aboutCommand);
			subSubCategory1Form.addCommand(helpCommand);
			
			subSubCategory1Form.setCommandListener(this);			
			subSubCategory1Form.show();
			
			
		}
		catch (Exception ex)
		{
			System.gc();
			Logger.error("aPhoneMobileApplication:setSubSubCategoryForm1:" + ex);
		}
		
	}
	
	/**
	 * Method to load and display the form for displaying a list of companies that have been selected from the Sub Sub Category1 header
	 * along with the 1 to 5 star icons
	 * @param none
	 * @return void
	 */
	
	private void showCompanyListForm1() 
	{
		try
		{	
			currentFormName = "CompanyListForm1";
			
			companyList1Form = new Form(" ");
			companyList1Form.setTitleIcon(categoryIcon);
			companyList1Form.setStateListener(new FormStateListener());
			companyList1Form.setScrollable(false);
			companyList1Form.setTheme(displayTheme);
			
			// The header repeats the selected 11 sub sub category name, so subSubCategory11List
			// must still hold the selection that loadCompanyList1 used.
			companyList1Header = new Label((String)subSubCategory11List.getSelectedItem());
			companyList1Header.setAlignment(4);
			
			companyList1Form.addComponent("North",companyList1Header);
			companyList1List = new SelectList();
			
			// One row per CompanyRecord in companyList1Items, in the same order, so a selected
			// index lines up with that Vector.
			CompanyListItem[] listItem = new CompanyListItem[companyList1Items.size()];
			CompanyRecord companyRecord;
			// a rating outside every range keeps the previous star image
			Image starImage = null;
			for (int i = 0; i < listItem.length; i++)
			{
			    companyRecord = (CompanyRecord)companyList1Items.elementAt(i);
			    InputStream is = null;
			    
			    double companyRatingValue = companyRecord.getRating();
			    // Each range is closed at its top: 1.0 or less gives one star, 3.5 falls in (3,4]
			    // and gives four, and exactly 4.0 still gives four.
			    if ( companyRatingValue <= 1.0)
			    {
			    	is = getClass().getResourceAsStream("/1Star.png");
			    	starImage = Image.createImage(is);
			    }
			    else if ( companyRatingValue <= 2.0 && companyRatingValue > 1.0 )
			    {
			    	is = getClass().getResourceAsStream("/2Star.png");
			    	starImage = Image.createImage(is);			    	
			    }
			    else if (companyRatingValue <= 3.0 && companyRatingValue > 2.0)
			    {
			    	is = getClass().getResourceAsStream("/3Star.png");
			    	starImage = Image.createImage(is);			    	
			    }
			    else if (companyRatingValue <= 4.0 && companyRatingValue > 3.0)
			    {
			    	is = getClass().getResourceAsStream("/4Star.png");
			    	starImage = Image.createImage(is);			    	
			    }
			    else if (companyRatingValue <= 5.0 && companyRatingValue > 4.0)
			    {
			    	is = getClass().getResourceAsStream("/5Star.png");
			    	starImage = Image.createImage(is);			    	
			    }
			    // A rating that matched no range opened no stream, so it is closed only when one
			    // was opened.
			    if (is != null)
			    {
			    	is.close();
			    }
			    // The star image is passed per row; when no range matched, it is the previous
			    // company's image, or null for the first row.
			    listItem[i] = new CompanyListItem(this,companyRecord.getName(),starImage); 
			    companyList1List.addItem(listItem[i]);
			}
			companyList1List.setSelectionMode(1);
			// The company and contact lists take ListItemRenderer as item listener, while the
			// category lists take ListItemListener.
			companyList1List.setItemListener(new ListItemRenderer(this));
			companyList1List.setCommandListener(this);
			
			companyList1Form.addComponent("Center",companyList1List);
			companyList1Form.addCommand(companyList1BackCommand);
			companyList1Form.addCommand(exitCommand);
			companyList1Form.addCommand(aboutCommand);
			companyList1Form.addCommand(helpCommand);
			
			companyList1Form.setCommandListener(this);			
			companyList1Form.show();
			
			
		}
		catch (Exception ex)
		{
			System.gc();
			Logger.error("aPhoneMobileApplication:setCompanyListForm1:" + ex);
		}
		
	}	

	/**
	 * Method to load and display the form for displaying a list of contacts and their phone numbers for a selected company 
	 * from a list choice group and to invoke the Call command
	 * @param none
	 * @return void
	 */
	
	public final void showContactAddressForm1() 
	{
		try
		{	
			currentFormName = "ContactAddressForm1";
			
			contactForm1 = new Form(" ");
			contactForm1.setTitleIcon(categoryIcon);
			contactForm1.setStateListener(new FormStateListener());
			contactForm1.setScrollable(false);
			contactForm1.setTheme(displayTheme);
			
			contactList1 = new SelectList();

			String selectedCompanyName = null;
			// Rows come from contactItems1, and every row reuses the star icon of the company
			// selected in companyList1List.
			ContactListItem[] listItem = new ContactListItem[contactItems1.size()];
			CompanyListItem selectedCompanyListItem = (CompanyListItem)companyList1List.getSelectedItem();
		
			for (int i = 0; i < listItem.length; i++)
		    {
				Logger.info("In For Loop:" + i);
				ContactRecord contactRecord = (ContactRecord)contactItems1.elementAt(i);
		
				// Both branches add the same row; the first record also supplies the company name
				// for the header. With no contacts, selectedCompanyName stays null when the header
				// label is built.
				if ( i == 0 )
				{
					selectedCompanyName = contactRecord.getCompanyName();
				    listItem[i] = new ContactListItem(this,selectedCompanyListItem.getIcon(),contactRecord.getContactName(),contactRecord.getPhoneNumber()); 
				    contactList1.addItem(listItem[i]);
				}
				else
				{
				    listItem[i] = new ContactListItem(this,selectedCompanyListItem.getIcon(),contactRecord.getContactName(),contactRecord.getPhoneNumber()); 
				    contactList1.addItem(listItem[i]);
				}
		    }
			contactList1.setSelectionMode(1);
	    	contactList1.setItemListener(new ListItemRenderer(this));
			contactList1.setCommandListener(this);
	    	
		    // The header sits inside a panel placed North, and the label is set up to tick.
		    Container panel = new Container(new FlowLayout(2));
		    contactHeader1 = new Label(selectedCompanyName);
		    contactHeader1.setAlignment(4);
		    contactHeader1.setTickerEnabled(true);
		    panel.addComponent(contactHeader1);
			
		    contactForm1.addComponent("North",panel);
		    
		    // The ticker is started only when it is not already running.
		    if ( contactHeader1 != null && !contactHeader1.isTicking() )
		    {
		    	contactHeader1.startTicker(0L,true);
		    }
			
			contactForm1.addComponent("Center",contactList1);
			contactForm1.addCommand(callCommand1);
			contactForm1.addCommand(exitCommand);
			contactForm1.addCommand(aboutCommand);
			contactForm1.addCommand(helpCommand);
			contactForm1.addCommand(contactBackCommand1);
		
			contactForm1.setCommandListener(this);			
			contactForm1.show();			
		}
		catch (Exception ex)
		{
			System.gc();
			Logger.error("aPhoneMobileApplication:setContactAddressForm1:" + ex);
		}
		
	}

	/**
	 * Method to load and display the Sub Sub Category2 form along with the choice group of all sub categories 
	 * that fall under the Sub Sub Category2 header
	 * @param none
	 * @return void
	 */
	
	public final void showSubSubCategoryForm2() 
	{
		try
		{	
			// Recorded before building, so Help and alerts return to this form.
			currentFormName = "SubSubCategoryForm2";
		    
			subSubCategory2Form = new Form(" ");
			subSubCategory2Form.setTitleIcon(categoryIcon);
			subSubCategory2Form.setStateListener(new FormStateListener());
			subSubCategory2Form.setScrollable(false);
			subSubCategory2Form.setTheme(displayTheme);
			
			// Shows subSubCategory2Names, which no method in this class fills;
			// getSubSubCategory2Names and getSubSubCategory2Ids expose them.
			subSubCategory2List = new SelectList(subSubCategory2Names);
			
			subSubCategory2List.setSelectionMode(1);
	    	subSubCategory2List.setItemListener(new ListItemListener(this));
			subSubCategory2List.setCommandListener(this);
	    	subSubCategory2Form.addComponent("Center",subSubCategory2List);
			subSubCategory2Form.addCommand(subSubCategory2BackCommand);
			subSubCategory2Form.addCommand(exitCommand);
			subSubCategory2Form.addCommand(aboutCommand);
			subSubCategory2Form.addCommand(helpCommand);
		
			subSubCategory2Form.setCommandListener(this);			
			subSubCategory2Form.show();
			
			
		}
		catch (Exception ex)
		{
			System.gc();
			Logger.error("aPhoneMobileApplication:setSubSubCategoryForm2:" + ex);
		}
		
	}

	/**
	 * Method to load and display the form for displaying a list of companies that have been selected from the Sub Sub Category2 header
	 * along with the 1 to 5 star icons
	 * @param none
	 * @return void
	 */
	
	private void showCompanyListForm() 
	{
		try
		{	
			currentFormName = "CompanyListForm";			
			
			companyListForm = new Form(" ");
			companyListForm.setTitleIcon(categoryIcon);
			companyListForm.setStateListener(new FormStateListener());
			companyListForm.setScrollable(false);
			companyListForm.setTheme(displayTheme);			
			
			// The header repeats the selected 2 sub sub category name, read from
			// subSubCategory2List when the form is built.
			companyHeader = new Label((String)subSubCategory2List.getSelectedItem());
			companyHeader.setAlignment(4);
			
			companyListForm.addComponent("North",companyHeader);
			companyList = new SelectList();			
			
			CompanyListItem[] listItem = new CompanyListItem[companyListItems.size()];
			CompanyRecord companyRecord;
			Image star1 = null;
			Image star2 = null;
			Image star3 = null;
			Image star4 = null;
			Image star5 = null;
			for (int i = 0; i < listItem.length; i++)
			{
			    companyRecord = (CompanyRecord)companyListItems.elementAt(i);
			    InputStream is = null;
			    
			    double companyRatingValue = companyRecord.getRating();
			    Logger.info("companyRatingValue:" + companyRatingValue);
			    // Unlike showCompanyListForm1, every rating gets a row: a value above 5.0, or any
			    // value failing every comparison, reaches the last branch and shows one star. For
			    // example, 4.2 shows five stars and 7 shows one.
			    if ( companyRatingValue <= 1.0)
			    {
			    	is = getClass().getResourceAsStream("/1Star.png");
			    	star1 = Image.createImage(is);
					listItem[i] = new CompanyListItem(this,companyRecord.getName(),star1); 
			    }
			    else if ( companyRatingValue <= 2.0 && companyRatingValue > 1.0 )
			    {
			    	is = getClass().getResourceAsStream("/2Star.png");
			    	star2 = Image.createImage(is);			    	
			    	listItem[i] = new CompanyListItem(this,companyRecord.getName(),star2); 
			    }
			    else if (companyRatingValue <= 3.0 && companyRatingValue > 2.0)
			    {
			    	is = getClass().getResourceAsStream("/3Star.png");
			    	star3 = Image.createImage(is);			    	
			    	listItem[i] = new CompanyListItem(this,companyRecord.getName(),star3); 
			    }
			    else if (companyRatingValue <= 4.0 && companyRatingValue > 3.0)
			    {
			    	is = getClass().getResourceAsStream("/4Star.png");
			    	star4 = Image.createImage(is);			    	
			    	listItem[i] = new CompanyListItem(this,companyRecord.getName(),star4); 
			    }
			    else if (companyRatingValue <= 5.0 && companyRatingValue > 4.0)
			    {
			    	is = getClass().getResourceAsStream("/5Star.png");
			    	star5 = Image.createImage(is);			    	
			    	listItem[i] = new CompanyListItem(this,companyRecord.getName(),star5); 
			    }
			    else
			    {
			    	is = getClass().getResourceAsStream("/1Star.png");
			    	star1 = Image.createImage(is);
					listItem[i] = new CompanyListItem(this,companyRecord.getName(),star1); 
			    }
			    // Every branch assigns is, so the stream is closed without a null check.
			    is.close();
			    
			    companyList.addItem(listItem[i]);
			}
			
			companyList.setSelectionMode(1);
	    	companyList.setItemListener(new ListItemRenderer(this));
			companyList.setCommandListener(this);
			
			companyListForm.addComponent("Center",companyList);
			companyListForm.addCommand(companyBackCommand);
			companyListForm.addCommand(exitCommand);
			companyListForm.addCommand(aboutCommand);
			companyListForm.addCommand(helpCommand);
			
			companyListForm.setCommandListener(this);			
			companyListForm.show();
			
		}
		catch (Exception ex)
		{
			System.gc();
			Logger.error("aPhoneMobileApplication:setCompanyListForm:" + ex);
		}
		
	}

	/**
	 * Method to load and display the form for displaying a list of contacts and their phone numbers for a selected company 
	 * from a list choice group and to invoke the Call command
	 * @param none
	 * @return void
	 */
	
	public final void showContactAddressForm() 
	{
		try
		{	
			currentFormName = "ContactAddressForm";
			
			contactForm = new Form(" ");
			contactForm.setTitleIcon(categoryIcon);
			contactForm.setStateListener(new FormStateListener());
			contactForm.setScrollable(false);
			contactForm.setTheme(displayTheme);
			
			// Read before the loop, because every contact row reuses this company's star icon.
			CompanyListItem selectedCompanyListItem = (CompanyListItem)companyList.getSelectedItem();
			contactList = new SelectList();
			
			ContactListItem[] listItem = new ContactListItem[contactItems.size()];
			String selectedCompanyName = null;
			for (int i = 0; i < listItem.length; i++)
		    {
				ContactRecord contactRecord = (ContactRecord)contactItems.elementAt(i);
				// Only the first record supplies the header name; both branches add the same row.
				if ( i == 0 )
				{
					selectedCompanyName = contactRecord.getCompanyName();
				    listItem[i] = new ContactListItem(this,selectedCompanyListItem.getIcon(),contactRecord.getContactName(),contactRecord.getPhoneNumber()); 
				    contactList.addItem(listItem[i]);
				}
				else
				{				
				    listItem[i] = new ContactListItem(this,selectedCompanyListItem.getIcon(),contactRecord.getContactName(),contactRecord.getPhoneNumber()); 
				    contactList.addItem(listItem[i]);
				}
		    }
			contactList.setSelectionMode(1);
	    	contactList.setItemListener(new ListItemRenderer(this));
			contactList.setCommandListener(this);
			
		    Container panel = new Container(new FlowLayout(2));
		    contactHeader = new Label(selectedCompanyName);
		    contactHeader.setAlignment(4);
		    contactHeader.setTickerEnabled(true);
		    panel.addComponent(contactHeader);
		    
		    contactForm.addComponent("North",panel);
		    
		    if ( contactHeader != null && !contactHeader.isTicking() )
		    {
		    	contactHeader.startTicker(0L,true);
		    }
		    
			contactForm.addComponent("Center",contactList);
			contactForm.addCommand(callCommand);
			contactForm.addCommand(exitCommand);
			contactForm.addCommand(aboutCommand);
			contactForm.addCommand(helpCommand);
			contactForm.addCommand(contactBackCommand);
		
			contactForm.setCommandListener(this);			
			contactForm.show();
			
			
		}
		catch (Exception ex)
		{
			System.gc();
			Logger.error("aPhoneMobileApplication:setContactAddressForm:" + ex);
		}
		
	}

	/**
	 * Method to check which headers(buttons) have been selected the invoke the appropriate actions
	 * @param ActionEvent event
	 * @return void
	 */
	
	public final void actionPerformed(ActionEvent event)	
	{	

	     // Help and About build a fresh form on each call and leave currentFormName unchanged, so
	     // their OK returns to the form that was showing.
	     if (event.getSource() == helpCommand)
	     {
	        try
	        {	
	        	Display.getInstance().applyTheme(designResources.getTheme("mainCategory"));
				helpForm = new Form("Help");
				helpForm.setStateListener(new FormStateListener());
				helpForm.setScrollable(false);
				helpForm.setTheme(displayTheme);
				TextViewer help = new TextViewer(5,20,2);
				help.setText("(1) Highlight from the list by pressing the UP and DOWN keys.\n(2) After highlighting your selection, press the center button to make the selection or tap the screen if you have a touchscreen.\n(3) Navigate between screens by selecting (see steps 1 and 2 above) or by selecting BACK from the left hand corner of the screen.\n" +
						"(4) You can select to call the company number when the CALL button appears on the lower left hand side of the screen. (NOTE: selecting call will close the application.)");
				help.setEditable(false);
				helpForm.addComponent("Center",help);
			    helpForm.addCommand(helpOkCommand);
				helpForm.setCommandListener(this);
				helpForm.show();
		     }
	         catch (Exception ex)
			 {
				System.gc();
				Logger.error("aPhoneMobileApplication:setHelpForm:" + ex);
			 }	        
	     }
	     else if (event.getSource() == aboutCommand)
	     {
	    	 try
		        {	
		        	Display.getInstance().applyTheme(designResources.getTheme("mainCategory"));
					aboutForm = new Form("About aPhones");
					aboutForm.setStateListener(new FormStateListener());
					aboutForm.setScrollable(false);
					aboutForm.setTheme(displayTheme);
					TextViewer about = new TextViewer(5,20,2);
					about.setText("aPhones\nVersion 1.0\nlistingco.example\nCopyright 2009 Sample Holdings LLC.\n\nFor more information please visit www.listingco.example\n\nThe advertising companies in this application are solely responsible for the accuracy and truthfulness of all information presented in the aPhones application. ListingCo expressly disclaims any and all liability in connection with the information contained in this advertisement and any use thereof or reliance thereon.");
					about.setEditable(false);
					aboutForm.addComponent("Center",about);
				    // The About form is given helpOkCommand, so its OK goes through the
				    // helpOkCommand branch below.
				    aboutForm.addCommand(helpOkCommand);
					aboutForm.setCommandListener(this);
					aboutForm.show();
			     }
		         catch (Exception ex)
				 {
					System.gc();
					Logger.error("aPhoneMobileAppliction:setAboutUsForm:" + ex);
				 }	     
	     }
         else if ( event.getSource() == helpOkCommand )
         {
        	 // Each name maps to the form field set alongside it; a name not listed here shows no
        	 // form.
        	 if ( currentFormName.equals("MainCategoryForm"))
        	 {
        		 mainCategoryForm.show();
        	 }
        	 else if ( currentFormName.equals("SubCategoryForm"))
        	 {
        		 subCategoryForm.show();
        	 }
        	 else if ( currentFormName.equals("SubSubCategoryForm1"))
        	 {
        		 subSubCategory1Form.show();
        	 }
        	 else if ( currentFormName.equals("SubSubCategoryForm11"))
        	 {
        		 subSubCategory11Form.show();
        	 }
        	 else if ( currentFormName.equals("CompanyListForm1"))
        	 {
        		 companyList1Form.show();
        	 }
        	 else if ( currentFormName.equals("ContactAddressForm1"))
        	 {
        		 contactForm1.show();
        	 }
        	 else if ( currentFormName.equals("SubSubCategoryForm2"))
        	 {
        		 subSubCategory2Form.show();
        	 }
        	 else if ( currentFormName.equals("CompanyListForm"))
        	 {
        		 companyListForm.show();
        	 }
        	 else if ( currentFormName.equals("ContactAddressForm"))
        	 {
        		 contactForm.show();
        	 }	        	         
         }
         else if ( event.getSource() == aboutOkCommand )
         {
        	 // Uses the same name-to-form mapping as the helpOkCommand branch.
        	 if ( currentFormName.equals("MainCategoryForm"))
        	 {
        		 mainCategoryForm.show();
        	 }
        	 else if ( currentFormName.equals("SubCategoryForm"))
        	 {
        		 subCategoryForm.show();
        	 }
        	 else if ( currentFormName.equals("SubSubCategoryForm1"))
        	 {
        		 subSubCategory1Form.show();
        	 }
        	 else if ( currentFormName.equals("SubSubCategoryForm11"))
        	 {
        		 subSubCategory11Form.show();
        	 }
        	 else if ( currentFormName.equals("CompanyListForm1"))
        	 {
        		 companyList1Form.show();
        	 }
        	 else if ( currentFormName.equals("ContactAddressForm1"))
        	 {
        		 contactForm1.show();
        	 }
        	 else if ( currentFormName.equals("SubSubCategoryForm2"))
        	 {
        		 subSubCategory2Form.show();
        	 }
        	 else if ( currentFormName.equals("CompanyListForm"))
        	 {
        		 companyListForm.show();
        	 }
        	 else if ( currentFormName.equals("ContactAddressForm"))
        	 {
        		 contactForm.show();
        	 }	        	         
         }
	     else if (event.getSource() == exitCommand)
	     {
	    	try
	    	{	
	    		// destroyApp deletes every record store except ExpireDate before the MIDlet
	    		// reports itself destroyed.
	    		destroyApp(true);
	    		notifyDestroyed();
	    	}
	    	catch (Exception ex)
			{
	    		Logger.error("aPhoneMobileApplication:commanCmdExit:" + ex);
		    }
	     }   
		 else if (event.getSource() == mainCategoryList)
		 {
			 // Sub categories are loaded directly in this call, with no loading screen.
			 loadSubCategories();
		 }	     

	     else if(event.getSource() == subCategoryList)
	     {
	    	try
			{
	    	   // Kept in the field so other classes can read it through getSubCategoryIndex.
	    	   subCategoryIndex = subCategoryList.getSelectedIndex();
	    	   Logger.info("subCategoryColumnVector.elementAt(subCategoryListSelectedIndex)::" + subCategoryIds.elementAt(subCategoryIndex));

	    	   // These listed sub category ids are loaded by SubCategoryLoader and all others by
	    	   // NameListThread. Both run on their own thread behind the loading screen.
	    	   if ( subCategoryIds.elementAt(subCategoryIndex).equals("202") || subCategoryIds.elementAt(subCategoryIndex).equals("208") || 
	    			subCategoryIds.elementAt(subCategoryIndex).equals("502") ||	subCategoryIds.elementAt(subCategoryIndex).equals("603") || subCategoryIds.elementAt(subCategoryIndex).equals("504")	 )
	    	   {
	    		   showLoadingScreen();
	    		   new SubCategoryLoader(this).start();
	    	   }
	    	   else
	    	   {
	    		   showLoadingScreen();
	    		   new NameListThread(this).start();
	    	   }
	    	   
			}
			catch (Exception ex)
			{
				Logger.error("aPhone:actionPerformed:subCategoryList:" + ex.getMessage().toString());
			}	    	   
	     }

	     else if (event.getSource() == backCommand)
	     {
	    	 // Back commands reshow the form object built earlier instead of rebuilding it, and
	    	 // reset currentFormName to that form.
	    	 currentFormName = "MainCategoryForm";
	    	 mainCategoryForm.show();
	     }
		else if (event.getSource() == subSubCategory1List)
		 {
			// A pick here imports and lists the 11 sub sub categories of the chosen 1 sub sub
			// category.
			loadSubSubCategories11();
		 }
	     
	     else if (event.getSource() == subSubCategory1BackCommand)
	     {
	    	 currentFormName = "SubCategoryForm";
	    	 subCategoryForm.show();
	     }

		 else if (event.getSource() == subSubCategory2List)
		 {
			 // loadCompanyList filters by the chosen 2 sub sub category id, but inside a store
			 // named after the selected sub category.
			 loadCompanyList();
		 }
	     
	     else if (event.getSource() == subSubCategory2BackCommand)
	     {
	    	 currentFormName = "SubCategoryForm";
	    	 subCategoryForm.show();
	     }

		 else if (event.getSource() == companyList)
		 {
			 // A company pick in the second chain starts ItemListThread behind the loading screen.
			 showLoadingScreen();
			 new ItemListThread(this).start();
		 }

	     else if (event.getSource() == companyBackCommand)
	     {
	    	 currentFormName = "SubSubCategoryForm2";
	    	 subSubCategory2Form.show();
	     }

	     else if (event.getSource() == contactBackCommand)
	     {
	    	 currentFormName = "CompanyListForm";
	    	 companyListForm.show();
	     }

		 else if (event.getSource() == subSubCategory11List)
		 {
			 // Reads companies from the GGGGxml store already imported for the current 1 sub sub
			 // category.
			 loadCompanyList1();
		 }

	     else if (event.getSource() == subSubCategory11BackCommand)
	     {
	    	 currentFormName = "SubSubCategoryForm1";
	    	 subSubCategory1Form.show();
	     }
	     
		 else if (event.getSource() == companyList1List)
		 {
			 showLoadingScreen();
			 // A company pick in the first chain starts ItemSearchThread behind the loading
			 // screen.
			 new ItemSearchThread(this).start();
		 }	     
	     
	     else if (event.getSource() == companyList1BackCommand)
	     {
	    	 currentFormName = "SubSubCategoryForm11";
	    	 subSubCategory11Form.show();
	     }
	     
	     else if (event.getSource() == contactBackCommand1)
	     {
	    	 currentFormName = "CompanyListForm1";
	    	 companyList1Form.show();
	     }

		 else if (event.getSource() == callCommand1)
	     {		     
		   	 try
		     {
		    	// The list selection indexes contactItems1 directly, which lines up because
		    	// showContactAddressForm1 adds one row per element in order.
		    	ContactRecord contactRecord = (ContactRecord)contactItems1.elementAt(contactList1.getSelectedIndex());
		   	    // platformRequest receives a tel: URI built from the stored number; the MIDlet
		   	    // then destroys itself.
		   	    platformRequest("tel:" + contactRecord.getPhoneNumber());
		        destroyApp(true);
		        notifyDestroyed();
		   	 }
		   	 catch (Exception ex)
		     {
		   		Logger.error("aPhoneMobileApplication:callCommand1:" + ex);
		     }	     		     
		  }
	    
		 else if (event.getSource() == callCommand)
	     {		     
		   	 try
		     {
		   	    // Same index pairing as the first chain, between contactList and contactItems.
		   	    ContactRecord contactRecord = (ContactRecord)contactItems.elementAt(contactList.getSelectedIndex());
		   	    platformRequest("tel:" + contactRecord.getPhoneNumber());
		        destroyApp(false);
		     	notifyDestroyed();
		   	 }
		   	 catch (Exception ex)
		     {
		   		Logger.error("aPhoneMobileApplication:callCommand:" + ex);
		     }	     		     
		  }	     

		 else if (event.getSource() == expireOkCommand)
	     {		     
		   	 try
		     {		   	    
		        // The expiry form's only command closes the app; ExpireDate is kept by destroyApp,
		        // so the next start finds the same date.
		        destroyApp(false);
		     	notifyDestroyed();
		   	 }
		   	 catch (Exception ex)
		     {
		   		Logger.error("aPhoneMobileApplication:expireOkCmd:" + ex);
		     }	     		     
		  }	     
		  
	}
	
	/**
	 * Method to go query the FFFF and BBBB data to retrieve the Main Categories and their related codes
	 * @param none
	 * @return void 
	 */
	
	public final void startParseBBBB() 
	{
		try
		{	
			System.gc();
			// Imports BBBB.ap as dsBBBB, then reopens it by name through openRecordStore, which
			// replaces recordStore.
			recordStoreHelper.importFile("BBBB.ap","dsBBBB");
		    recordStore = recordStoreHelper.getRecordStore();
			openRecordStore("dsBBBB");			
			// Each record overwrites bbbbCategoryCode, so the last record's code is kept; an empty
			// store leaves the earlier value.
			for(int i = 1; i <= recordStore.getNumRecords(); i++)
			{
				BbbbRecord bbbbRecord = new BbbbRecord();
				bbbbRecord.load(i,recordStore);
				bbbbCategoryCode = bbbbRecord.getCode();
			}
			closeRecordStore();

			try
			{
				
				System.gc();
				// Main categories come from FFFF.ap imported as FFFFxml_0; loadSubCategories
				// imports the same file again under FFFFxml_ plus each main category id.
				recordStoreHelper.importFile("FFFF.ap","FFFFxml_0");
			    recordStore = recordStoreHelper.getRecordStore();
				openRecordStore("FFFFxml_0");
				
				// Cleared first so a repeated call does not append duplicate categories.
				mainCategoryNames.removeAllElements();
				mainCategoryIds.removeAllElements();

				for(int i = 1; i <= recordStore.getNumRecords(); i++)
				{
					CategoryRecord categoryRecord = new CategoryRecord();
					categoryRecord.load(i,recordStore);
					
					mainCategoryNames.addElement(categoryRecord.getName());
					// Ids are kept as decimal strings so they can be joined into store names.
					mainCategoryIds.addElement(Integer.toString(categoryRecord.getId()));
				}
				

				// With no categories an alert shows; on a first run currentFormName is still
				// empty, so no form follows the alert.
				if(mainCategoryNames.size() > 0)
			    {
			         showMainCategoryForm();
			    }
			    else
			    {
			       showNoDataAlert(); 
			    }
			   
			    System.gc();
				
			}
			catch (Exception ex)
			{
				Logger.error("aPhone:startParseFFFF:" + ex.getMessage().toString());
			}
			finally
			{					
				try
				{
					// Closes FFFFxml_0 here; the outer finally calls closeRecordStore again, and
					// its own catch logs any error from that second call.
					closeRecordStore();
				}
				catch(Exception e)
				{				
				}
			}
			
			System.gc();
		}
		catch (Exception ex)
		{
			Logger.error("aPhone:startParseBBBB:" + ex.getMessage().toString());
		}
		finally
		{			
			try
			{
				closeRecordStore();
			}
			catch(Exception e)
			{				
			}
		}
		
		
	}
	
	private void loadSubCategories()
	{
		try
		{	
			System.gc();
			Logger.info("startParseFFFF1::");
			
			// Kept in the field as well as used here to pick the id.
			mainCategoryIndex = mainCategoryList.getSelectedIndex();		  						
		    String mainCategoryId = (String)mainCategoryIds.elementAt(mainCategoryIndex);
	        
		    // Each main category gets its own store name: for id 3 the store is FFFFxml_3.
		    recordStoreHelper.importFile("FFFF.ap","FFFFxml_" + mainCategoryId);
		    recordStore = recordStoreHelper.getRecordStore();
			openRecordStore("FFFFxml_" + mainCategoryId);
			
			// Cleared first, so the list holds only the current main category's children.
			subCategoryNames.removeAllElements();
			subCategoryIds.removeAllElements();

			for(int i = 1; i <= recordStore.getNumRecords(); i++)
			{
				CategoryRecord categoryRecord = new CategoryRecord();
				categoryRecord.load(i,recordStore);
				
				subCategoryNames.addElement(categoryRecord.getName());
				subCategoryIds.addElement(Integer.toString(categoryRecord.getId()));
			}
			
			if(subCategoryNames.size() > 0)
		    {
				
				try
				{	
					// Set only once data has been found, so the alert for an empty result returns
					// to the main category form.
					currentFormName = "SubCategoryForm";
				    
				    int index = mainCategoryList.getSelectedIndex();
				    // The name comes from mainCategoryNames at the same index: a category named
				    // Dining loads /Dining.png.
				    String selectedCategoryName = (String)mainCategoryNames.elementAt(index);
				    
				    // the category icon is a resource named after the category
				    InputStream is = getClass().getResourceAsStream("/" + selectedCategoryName + ".png");
				    
					Image iconImage = Image.createImage(is);

					categoryIcon = new Label("");
					categoryIcon.setIcon(iconImage);
				    categoryIcon.setBounds(0,0,60,60);
				    categoryIcon.setPadding(40,40, 45, 45);
					
					// The form is rebuilt on each selection, replacing the previous
					// subCategoryForm that back commands show.
					subCategoryForm = new Form(" ");
					subCategoryForm.setTitleIcon(categoryIcon);
					subCategoryForm.setStateListener(new FormStateListener());
					subCategoryForm.setScrollable(false);
					subCategoryForm.setTheme(displayTheme);					
					
					subCategoryList = new SelectList(subCategoryNames);
				    
					subCategoryList.setSelectionMode(1);
					subCategoryList.setItemListener(new ListItemListener(this));
					subCategoryList.setCommandListener(this);
				    subCategoryForm.addComponent("Center",subCategoryList);
				    subCategoryForm.addCommand(backCommand);
				    subCategoryForm.addCommand(exitCommand);
					subCategoryForm.addCommand(aboutCommand);
					subCategoryForm.addCommand(helpCommand);
					subCategoryForm.setCommandListener(this);
					subCategoryForm.show();
					
				}
				catch (Exception ex)
				{
					System.gc();
					Logger.error("aPhoneMobileApplication:setSubCategoryForm:" + ex);
				}
		    }
		    else
		    {
		    	showNoDataAlert(); 
		    }
		    
			System.gc();
		}
		catch (Exception ex)
		{
			Logger.error("aPhone:startParseFFFF1:" + ex.getMessage().toString());
		}
		finally
		{					
			try
			{
				// Closes the FFFFxml store on every path, including after an exception.
				closeRecordStore();
			}
			catch(Exception e)
			{				
			}
		}		
	}
	
    private void loadSubSubCategories11()
    {
		try
		{	
			System.gc();
			subSubCategory1Index = subSubCategory1List.getSelectedIndex();
			// The file name comes from bbbbCategoryCode and the store name from the selected id:
			// with code 5 and id 12, GGGG_5.ap is imported as GGGGxml_12. loadCompanyList1 later
			// reopens that same name without importing again.
			recordStoreHelper.importFile("GGGG_" + Integer.toString(bbbbCategoryCode) + ".ap","GGGGxml_" + subSubCategory1Ids.elementAt(subSubCategory1Index));
			recordStore = recordStoreHelper.getRecordStore();
			openRecordStore("GGGGxml_" + subSubCategory1Ids.elementAt(subSubCategory1Index));
			
			// Cleared first so names from a previous selection are not kept.
			subSubCategory11Names.removeAllElements();
			subSubCategory11Ids.removeAllElements();
			boolean foundStringInVector;
			
			for(int i = 1; i <= recordStore.getNumRecords(); i++)
			{
				CompanyRecord record = new CompanyRecord();
				record.load(i,recordStore);			
			    String categoryName = record.getCategoryName();
			    foundStringInVector = false;
			    	    
			    // only the first record of each category name is listed
			    for(int a = 0; a < subSubCategory11Names.size(); a++)
			    {
			    	// Records named A, B and A give the names A and B, each with the id of its
			    	// first record; the check scans the names collected so far for every record.
			    	if(categoryName.equals(subSubCategory11Names.elementAt(a)))
			        {
			    		foundStringInVector = true;
			    		break;
			        }
			     }
			        if(foundStringInVector == false)
			            {
				            subSubCategory11Names.addElement(record.getCategoryName());
				            subSubCategory11Ids.addElement(Integer.toString(record.getCategoryId()));
			            }
			}
			
		    if(subSubCategory11Names.size() > 0)
		    {
				try
				{	
					// Set only when at least one name was found, so an empty result's alert
					// returns to the form shown before.
					currentFormName = "SubSubCategoryForm11";
					subSubCategory11Form = new Form(" ");
					subSubCategory11Form.setTitleIcon(categoryIcon);
					subSubCategory11Form.setStateListener(new FormStateListener());
					subSubCategory11Form.setScrollable(false);
					subSubCategory11Form.setTheme(displayTheme);
					
					subSubCategory11List = new SelectList(subSubCategory11Names);

					subSubCategory11List.setSelectionMode(1);
			    	subSubCategory11List.setItemListener(new ListItemListener(this));
					subSubCategory11List.setCommandListener(this);
			    	subSubCategory11Form.addComponent("Center",subSubCategory11List);					
					subSubCategory11Form.addCommand(subSubCategory11BackCommand);
					subSubCategory11Form.addCommand(exitCommand);
					subSubCategory11Form.addCommand(aboutCommand);
					subSubCategory11Form.addCommand(helpCommand);
					
					subSubCategory11Form.setCommandListener(this);			
					subSubCategory11Form.show();
					
					
				}
				catch (Exception ex)
				{
					System.gc();
					Logger.error("aPhoneMobileApplication:setSubSubCategoryForm11:" + ex);
				}
		    }
		    else
		    {
		    	showNoDataAlert(); 
		    }

			System.gc();						
		}
		catch (Exception ex)
		{
			Logger.error("aPhone:startParseGGGG1:" + ex.getMessage().toString());
		}
		finally
		{	
			try
			{
			   // Closes the GGGGxml store on every path.
			   closeRecordStore();
			}
			catch(Exception e)
			{				
			}		}
    	
    }

    private void loadCompanyList1()
    {
		try
		{	
			System.gc();			
			subSubCategory11Index = subSubCategory11List.getSelectedIndex();
			// The selected id is a decimal string from subSubCategory11Ids, compared below against
			// each record's category id turned into a string.
			String subSubCategoryId = (String)subSubCategory11Ids.elementAt(subSubCategory11Index);
			// Reopens the store imported by loadSubSubCategories11 for the same
			// subSubCategory1Index. Opening with create allowed gives an empty store if that name
			// is absent, and the alert then shows.
			openRecordStore("GGGGxml_" + subSubCategory1Ids.elementAt(subSubCategory1Index));
			
			companyList1Items.removeAllElements();
			companyList1Ids.removeAllElements();

			for(int i = 1; i <= recordStore.getNumRecords(); i++)
			{
				CompanyRecord record = new CompanyRecord();
				record.load(i,recordStore);			
			    
			    // Matches by text: a record with category id 40 matches only the selected id
			    // string "40".
			    if(subSubCategoryId.equals(Integer.toString(record.getCategoryId())))
			    {
			    	companyList1Items.addElement(record);
			    	companyList1Ids.addElement(Integer.toString(record.getId()));
			    }
			}
						
			// The form is shown only when something matched; otherwise the alert returns to the 11
			// form.
			if ( companyList1Items.size() > 0 )
		    {
				showCompanyListForm1();
		    }
		    else
		    {
		    	showNoDataAlert(); 
		    }

			System.gc();			
		}
		catch (Exception ex)
		{
			Logger.error("aPhone:startParseCompanyList1:" + ex.getMessage().toString());
		}
		finally
		{	
			try
			{
			   closeRecordStore();
			}
			catch(Exception e)
			{				
			}		}	
		
    }

    private void loadCompanyList()
    {
		try
		{	
			System.gc();			
	    	subSubCategory2Index = subSubCategory2List.getSelectedIndex();
	    	String subSubCategoryId = (String)subSubCategory2Ids.elementAt(subSubCategory2Index);
	    	
	    	// The store name comes from the selected sub category id, and nothing in this method
	    	// imports it, so it holds whatever was last written under that name.
	    	openRecordStore("GGGGxml_" + subCategoryIds.elementAt(subCategoryIndex));
			
			companyListItems.removeAllElements();
			companyListIds.removeAllElements();

			for(int i = 1; i <= recordStore.getNumRecords(); i++)
			{
				CompanyRecord record = new CompanyRecord();
				record.load(i,recordStore);			
			    
			    if(subSubCategoryId.equals(Integer.toString(record.getCategoryId())))
			    {
			    	companyListItems.addElement(record);
			    	companyListIds.addElement(Integer.toString(record.getId()));
			    }
			}
						
			// The form is shown even when no record matches, giving an empty list, whereas
			// loadCompanyList1 shows an alert in that case.
			showCompanyListForm();

			System.gc();						
		}
		catch (Exception ex)
		{
			Logger.error("aPhone:startParseCompanyList:" + ex.getMessage().toString());
		}
		finally
		{	
			try
			{
			   closeRecordStore();
			}
			catch(Exception e)
			{				
			}		
		}	
    }	

    public final void showNoDataAlert()
    {
        // After the alert, the form named by currentFormName is shown again; an empty or unlisted
        // name shows no form.
        Alert.show("Information Message","No Data Found For Selected Record","Ok",null);
     	
        if ( currentFormName.equals("MainCategoryForm"))
        {
        	mainCategoryForm.show();
        }
        else if ( currentFormName.equals("SubCategoryForm"))
        {
        	subCategoryForm.show();
        }
        else if ( currentFormName.equals("SubSubCategoryForm1"))
        {
        	subSubCategory1Form.show();
        }
        else if ( currentFormName.equals("SubSubCategoryForm11"))
        {
        	subSubCategory11Form.show();
        }
        else if ( currentFormName.equals("CompanyListForm1"))
        {
        	companyList1Form.show();
        }
        else if ( currentFormName.equals("ContactAddressForm1"))
        {
        	contactForm1.show();
        }
        else if ( currentFormName.equals("SubSubCategoryForm2"))
        {
        	subSubCategory2Form.show();
        }
        else if ( currentFormName.equals("CompanyListForm"))
        {
        	companyListForm.show();
        }	        	         
        else if ( currentFormName.equals("ContactAddressForm"))
        {
        	contactForm.show();
        }	        	         
        
    }
    
	protected void destroyApp(boolean unconditional)
	{
		try
		{	
			System.gc();
			// Walks the store names from last to first and deletes each one except ExpireDate,
			// comparing the trimmed name. The category data is therefore imported again on the
			// next start, while the expiry date persists.
			String[] recStoreNames = RecordStore.listRecordStores(); 
			if ( recStoreNames != null ) 
			{ 
				// every record store except the expire date is deleted
				for (int i = recStoreNames.length - 1; i >= 0; i--)
				{
				    if ( !recStoreNames[i].trim().equals("ExpireDate") )
				    { 
				        RecordStore.deleteRecordStore(recStoreNames[i]); 
				    } 
				}
				 
			} 
			
			// Then drops the references this MIDlet holds; in actionPerformed each call is
			// followed by notifyDestroyed, so no later event uses the nulled fields.
			AppContext.setMidlet(null);
			categoryIcon = null;
			designResources = null;
			recordStore = null;
			recordStoreHelper = null;
			mainCategoryForm = null;
			mainCategoryList = null;
			mainCategoryNames = null;
			aboutCommand = null;
			helpCommand = null;
			exitCommand = null;

			subCategoryNames = null;
			subCategoryIds = null;
			subCategoryForm = null;
			subCategoryList = null;
			backCommand = null;
			
			subSubCategory1Names = null;
			subSubCategory1Form = null;
			subSubCategory1List = null;
			subSubCategory1BackCommand = null;
			
			subSubCategory2Names = null;
			subSubCategory2Ids = null;
			subSubCategory2Form = null;
			subSubCategory2List = null;
			subSubCategory2BackCommand = null;
			
			companyListIds = null;
			companyListForm = null;
			companyList = null;
			companyBackCommand = null;
			
			contactForm = null;
			contactList = null;
			contactItems = null;
			contactBackCommand = null;			
			callCommand = null;
			
			subSubCategory11Names = null;
			subSubCategory11Ids = null;
			subSubCategory11Form = null;
			subSubCategory11List = null;
			subSubCategory11BackCommand = null;
			
			companyList1Items = null;
			companyList1Ids = null;
			companyList1Form = null;
			companyList1List = null;			
			companyList1BackCommand = null;
	        
			contactForm1 = null;
			contactList1 = null;		    
			contactItems1 = null;
			contactBackCommand1 = null;
			callCommand1 = null;
		}
		catch (Exception ex)
		{
			Logger.error("clean:" + ex.getMessage().toString());
		}
	}
	
	protected void pauseApp()
	{

	}
	
	protected void startApp()
	{
		Logger.info("Hi");
		try
		{	
			if ( starting )
			{
				// Registers this MIDlet with AppContext; destroyApp clears it again.
				AppContext.setMidlet(this);			
				
				// Must be opened before isDatabaseOutdated and the expiry form, which apply its
				// mainCategory theme.
				designResources = DesignResources.open("/aPhoneDesign.res");

				try
				{
					// Looks for an existing ExpireDate store by trimmed name, so the date is
					// written once per installation.
					String[] recStoreNames = RecordStore.listRecordStores(); 
					if ( recStoreNames != null ) 
					{ 
						for (int i = 0; i < recStoreNames.length; i++)
						{
						    if ( recStoreNames[i].trim().equals("ExpireDate") )
						    {
								expireRecordFound = true;
								break;
						    } 
						}
					}
					// on the first start the expire date is set one month ahead
					if ( !expireRecordFound )
					{
						expireCheckDate = new Date();
						calendar = Calendar.getInstance();
						calendar.setTime (expireCheckDate);
						int expireDay = calendar.get(Calendar.DATE);
						// Uses Calendar.MONTH numbering plus one. From December (11) it would
						// reach 12, so it wraps to 0 and the year advances. Started on day 15 of
						// month 2 (March), the stored text is 15~3~ followed by the year.
						int expireMonth = calendar.get(Calendar.MONTH)  + 1;
						int expireYear = calendar.get(Calendar.YEAR);
						if ( expireMonth == 12 )
						{
							expireYear = expireYear + 1;
							expireMonth = 0;
						}
						
				        String EXPIREDATE = expireDay + "~" + expireMonth + "~" + expireYear;
						
						RecordStore recStoreExpire = RecordStore.openRecordStore("ExpireDate",true);
				        byte[] bEXPIREDATE = EXPIREDATE.getBytes();
				        // Written as record 1, the record isDatabaseOutdated reads.
				        recStoreExpire.addRecord(bEXPIREDATE, 0, EXPIREDATE.getBytes().length);
						recStoreExpire.closeRecordStore();
						Logger.info("storeExpireDate:ExpireDate:" + EXPIREDATE);
					}
				}
			    catch (Exception ex)
				{
					System.gc();
					Logger.error("aPhoneMobileAppliction:storeExpireDate:" + ex);
				}			
				
				// An unreadable or missing date counts as not outdated here.
				if ( !isDatabaseOutdated() )
				{
					splashScreen = new SplashScreen(this);
					splashScreen.show();
					// The expiry branch below uses a different theme value. Both branches set the
					// current display's timeout to 10000 ms if it is a SplashScreen.
					displayTheme = ThemeFactory.create(800,true);
					Form startDisplay = Display.getInstance().getCurrent();
					if (startDisplay instanceof SplashScreen) 
					  ((SplashScreen)startDisplay).setTimeout(10000L);
				}
				else
				{
					displayTheme = ThemeFactory.create(500, true);
					Form startDisplay = Display.getInstance().getCurrent();
					if (startDisplay instanceof SplashScreen) 
					  ((SplashScreen)startDisplay).setTimeout(10000L);
				
					try
					{	
						Display.getInstance().applyTheme(designResources.getTheme("mainCategory"));
						// On the outdated path, the form's only command is expireOkCommand, and
						// startApp loads no category data.
						expireForm = new Form("Application Expire");
						expireForm.setStateListener(new FormStateListener());
						expireForm.setScrollable(false);
						expireForm.setTheme(displayTheme);
						expireMessage = new Label("Outdated Database! Please re-install aPhones");
						expireMessage.setAlignment(4);
						expireForm.addComponent("Center",expireMessage);
						if ( expireMessage != null && !expireMessage.isTicking() )
					    {
							expireMessage.startTicker(0L,true);
					    }
						expireForm.addCommand(expireOkCommand);
						expireForm.setCommandListener(this);
						expireForm.show();
				     }
			         catch (Exception ex)
					 {
						Logger.info("aPhoneMobileAppliction:setAppExpireForm:" + ex);
					 }	  			
				}				
			}
			// Reached only when the try block completes; an exception above leaves starting set,
			// so the next startApp runs setup again.
			starting = false;			
		}
		catch (Exception ex)
		{
			Logger.error("aPhone:startApp:" + ex.getMessage().toString());
		}
	}
	
	/**
	 * Opens the named store, creating it if absent, and keeps it in recordStore. On failure it
	 * logs and returns whatever recordStore held before.
	 */
	public final RecordStore openRecordStore(String rsName)
	{
	    try
		{	    				
		   recordStore = RecordStore.openRecordStore(rsName,true);
		}
		catch (Exception ex)
		{
			Logger.error("aPhone:RecordStore:" + ex.getMessage().toString());
		}
	
		return recordStore;
	}

	/**
	 * Closes whatever recordStore holds; any exception, including one from a null field, is logged
	 * and swallowed.
	 */
	public final void closeRecordStore()
	{
	    try
		{	    				
		   recordStore.closeRecordStore();
		}
	
		catch (Exception ex)
		{
			Logger.error("aPhone:closeRecordStore:" + ex.getMessage().toString());		
		}
	}

	private void showLoadingScreen()
	{
		try
		{
			// Built afresh on each call and shown at once, so it is the current form while the
			// worker thread started next runs.
			Form loadingForm = new Form("Loading...");
			loadingForm.setStateListener(new FormStateListener());
			loadingForm.setTheme(displayTheme);

			// /images.res is opened on every call.
			DesignResources images = DesignResources.open("/images.res");			
		    
			Image[] frames = new Image[12];
		    Image progress0 = images.getImage("progress0.png");
		    Image progress1 = images.getImage("progress1.png");
		    Image progress2 = images.getImage("progress2.png");		        		        		        

		    // the three progress images rotated in steps of 90 degrees
		    frames[0] = progress0;
		    frames[1] = progress1;
		    frames[2] = progress2;
		    // Frames go through all three images at one angle before the next angle, so frames[4]
		    // is progress1 turned 90 degrees.
		    frames[3] = progress0.rotate(90);
		    frames[4] = progress1.rotate(90);
		    frames[5] = progress2.rotate(90);
		    frames[6] = progress0.rotate(180);
		    frames[7] = progress1.rotate(180);
		    frames[8] = progress2.rotate(180);
		    frames[9] = progress0.rotate(270);
		    frames[10] = progress1.rotate(270);
		    frames[11] = progress2.rotate(270);	    
		    
			WaitIndicator loadingAnimation = new WaitIndicator(this,loadingForm,frames);
			// The indicator takes the size of the unrotated first frame.
			loadingAnimation.setPreferredSize(new Dimension(frames[0].getWidth(),frames[0].getHeight()));
			loadingAnimation.getStyle().setMargin(0);
			loadingForm.addComponent("Center",loadingAnimation);
		     
			loadingForm.show();
		}
		catch (Exception ex)
		{
			Logger.error("aPhone:setLoadingScreen:" + ex.getMessage().toString());
		}
	}

	/**
	 * These static accessors take the aPhones instance and return the fields themselves, not
	 * copies, so a caller that changes a returned Vector changes the data the show and load
	 * methods read.
	 */
	static RecordStoreHelper getRecordStoreHelper(aPhones phones)
	{
		return phones.recordStoreHelper;
	}

	static Vector getSubCategoryIds(aPhones phones)
	{
		return phones.subCategoryIds;
	}

	static int getSubCategoryIndex(aPhones phones)
	{
		return phones.subCategoryIndex;
	}

	/**
	 * Lets another class replace the shared store, which the next closeRecordStore call then
	 * closes.
	 */
	static void setRecordStore(aPhones phones, RecordStore recordStore)
	{
		phones.recordStore = recordStore;
	}

	static Vector getSubSubCategory1Names(aPhones phones)
	{
		return phones.subSubCategory1Names;
	}

	static Vector getSubSubCategory1Ids(aPhones phones)
	{
		return phones.subSubCategory1Ids;
	}

	static RecordStore getRecordStore(aPhones phones)
	{
		return phones.recordStore;
	}

	static SelectList getCompanyList1List(aPhones phones)
	{
		return phones.companyList1List;
	}

	/**
	 * Stores the index for later reading through getCompanyList1SelectedIndex; this class itself
	 * never reads the field directly.
	 */
	static void setCompanyList1SelectedIndex(aPhones phones, int index)
	{
		phones.companyList1SelectedIndex = index;
	}

	static Vector getCompanyList1Ids(aPhones phones)
	{
		return phones.companyList1Ids;
	}

	static int getCompanyList1SelectedIndex(aPhones phones)
	{
		return phones.companyList1SelectedIndex;
	}

	static int getBbbbCategoryCode(aPhones phones)
	{
		return phones.bbbbCategoryCode;
	}

	static Vector getContactItems1(aPhones phones)
	{
		return phones.contactItems1;
	}

	static Vector getSubSubCategory2Names(aPhones phones)
	{
		return phones.subSubCategory2Names;
	}

	static Vector getSubSubCategory2Ids(aPhones phones)
	{
		return phones.subSubCategory2Ids;
	}

	static SelectList getCompanyList(aPhones phones)
	{
		return phones.companyList;
	}

	/**
	 * Stores the index for later reading through getCompanyListIndex.
	 */
	static void setCompanyListIndex(aPhones phones, int index)
	{
		phones.companyListIndex = index;
	}

	static Vector getCompanyListIds(aPhones phones)
	{
		return phones.companyListIds;
	}

	static int getCompanyListIndex(aPhones phones)
	{
		return phones.companyListIndex;
	}

	static Vector getContactItems(aPhones phones)
	{
		return phones.contactItems;
	}
}
