/*
 * Keeps the ordered list of page items (borders and other objects) for a page view, fills it from
 * an inner thread that drains a bounded buffer of batches, and paints it in layers. Producers call
 * addPEO_batch; the thread turns each batch into a line, box or object, merging lines and boxes
 * with compatible neighbours near the end of the list. joinAll later rebuilds the list, snapping
 * border coordinates onto nearby ones and joining linked lines. Each paint method records the
 * position of the item it is painting in currentObjectX/Y.
 */
package evdalor.pageeditor;

import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Vector;

public class PEObjects
	{
		/**
		 * Consumer loop that blocks on take() and builds one list entry per batch, by batch type.
		 */
		class PEObjects_thread extends Thread
			{
				private PEObjects objects = null;
				private PEObjBoundedBuffer peobuff = null;
				/**
				 * Reused for every line batch; add_PEBorderLine stores a clone when it keeps a new
				 * line, so the next batch may overwrite this instance.
				 */
				private PEBorder peborder_cached = new PEBorder();
				
				public PEObjects_thread(PEObjects parent, PEObjBoundedBuffer peobuff)
					{
						this.objects = parent;
						this.peobuff = peobuff;
					}
				
				public void run()
					{
						boolean continuer = true;
						while(continuer)
							{
								PEObjBatch sbObj = null;
								try
									{
										sbObj = (PEObjBatch) (peobuff.take());
									} catch(Exception e)
									{
										e.printStackTrace();
									};
								// The assignment ends the loop on a null batch, either the end
								// marker or a failed take, before the switch is reached.
								if(continuer = (sbObj != null))
									switch(sbObj.getType())
										{
											case 1:
												peborder_cached.setType(1);
												peborder_cached.set(sbObj.getMaster(),sbObj.getPadding(),sbObj.getColor(),sbObj.getBorderWidth(),sbObj.getX0(),sbObj.getY0(),sbObj.getX1(),sbObj.getY1());
												objects.add_PEBorderLine(peborder_cached);
												break;
											case 2:
												PEBorder bgBox = new PEBorder(2);
												bgBox.setMaster(sbObj.getMaster());
												bgBox.setPadding(sbObj.getPadding());
												bgBox.setColor(sbObj.getColor());
												bgBox.box(sbObj.getX0(),sbObj.getY0(),sbObj.getX1(),sbObj.getY1());
												objects.add_PEBorderBox(bgBox);
												break;
											case 3:
												EVObject evo = new EVObject();
												evo.box(sbObj.getX0(),sbObj.getY0(),sbObj.getX1(),sbObj.getY1());
												evo.setOnMouseClick(sbObj.getOnMouseClick());
												objects.add(evo);
												break;
											case 4:
												objects.add(sbObj.getMaster());
												break;
											default:
												System.out.println(" * TYPE PEBORDER INCONNU dans PEObjeds_thread...");
												break;
										}
							}
					}
			}
		private PEObjects_thread  myThread = null;
		/**
		 * Only for a live thread: queues the null end marker so run() leaves its loop, then waits
		 * for the thread to finish; exceptions are ignored.
		 */
		void waitMyThread()
			{
				try 
					{
						if(!myThread.isInterrupted()&&myThread.isAlive()) 
							{
								addPEO_batch(null);
								myThread.join();
							}
					}catch(Exception ex){}
			}

		private PEObjBoundedBuffer myPEOBuffer = new PEObjBoundedBuffer();
		private Vector childs = new Vector();
		private Dimension viewSize = null;

		/**
		 * Per-instance memo of snapped coordinates, original value to result, filled by
		 * autoAdjustX and autoAdjustY.
		 */
		private IntHashTable cacheX = new IntHashTable();
		private IntHashTable cacheY = new IntHashTable();

		/**
		 * Position of the item being painted, updated by each paint method just before it paints
		 * that item.
		 */
		private int currentObjectX = 0;
		private int currentObjectY = 0;
		public int getCurrentObjectX() { return currentObjectX; }
		public int getCurrentObjectY() { return currentObjectY; }
		
		public PEObjects()
			{
			}


		public PEObjects(int capacity)
			{
				childs.ensureCapacity(capacity);
			}

		private static final int max(int first, int second)
			{ return (first>second)?first:second; }

		/**
		 * True when two distinct values lie at most 2*padd+2 apart; equal values give false.
		 * Example: padd 3 gives a limit of 8, so 10 and 18 match, 10 and 19 do not.
		 */
		private static final boolean isInPaddingDistance(int padd,int first, int second)
			{
				if(first == second) return(false);
				if(first > second)
					return(first-second <= padd*2+2);
				else	
					return(second-first <= padd*2+2);
			}

		/**
		 * Requires the same master, then is true if any x end of t is within t's padding distance
		 * of any x end of bord, or likewise for the y ends.
		 */
		private static final boolean isInPaddingWith(PEBorder t, PEBorder bord)
			{
				if(t.isSameMaster(bord))
					{
						int tx0 = t.x0;
						int tx1 = t.x1;
							
							int ty0 = t.y0;
							int ty1 = t.y1;
							
							int bx0 = bord.x0;
							int by0 = bord.y0;
							
							int bx1 = bord.x1;
							int by1 = bord.y1;

							int tppad = t.ppad;
							return (isInPaddingDistance(tppad,tx0,bx0)
										||isInPaddingDistance(tppad,tx0,bx1)
										||isInPaddingDistance(tppad,tx1,bx0)
										||isInPaddingDistance(tppad,tx1,bx1)
										||isInPaddingDistance(tppad,ty0,by0)
										||isInPaddingDistance(tppad,ty0,by1)
										||isInPaddingDistance(tppad,ty1,by0)
										||isInPaddingDistance(tppad,ty1,by1));
					} else
					return(false);
			}

		PEObjBoundedBuffer getMyPEOBuffer() { return(myPEOBuffer); }
		/**
		 * Hands a batch to the consumer thread through the bounded buffer; passing null asks that
		 * thread to stop.
		 */
		void addPEO_batch(PEObjBatch batchO)
			{
				try
					{
						myPEOBuffer.put(batchO);
					}catch(Exception e)
					{
						e.printStackTrace();
					};
			}
		
		Object get(int index)
			{
				return(childs.get(index));
			}
		
		void set(int index, Object o)
			{
				childs.set(index, o);
			}
		
		void add(Object bord)
			{
				childs.add(bord);
			}

		/**
		 * Entries from the end that the merge scans must pass before they may stop early; grows by
		 * one per appended vertical line and is shared by box and line merging.
		 */
		private int deltaVerticle = 4;
		/**
		 * Scans backward for a box of the same master and design that ends exactly where bord
		 * starts on the same vertical span, widens it and moves it to the end; otherwise appends
		 * bord. Example: box x 0..50, y 10..20 plus new box x 50..80, y 10..20 become one box x
		 * 0..80.
		 */
		void add_PEBorderBox(PEBorder bord)
			{
				int csize = childs.size()-1;
				PEBorder o = null;
				for(int i=csize;i>=0;)
					{
						// Entries that are not PEBorder throw ClassCastException and are skipped
						// by the empty catch.
						try
							{
								o = (PEBorder) childs.get(i--);
								
								// i was already decremented, so csize-i counts entries examined;
								// the scan stops once bord lies below the candidate and more than
								// deltaVerticle entries were examined.
								if(bord.y0 > o.y1&&csize-i>deltaVerticle)
									break;

								if(o.getType()==PEBorder.TYPE_BOX
										&&bord.isSameMaster(o)
										&&bord.isSameDesign(o)
										&&bord.x0==o.x1
										&&bord.y0==o.y0
										&&bord.y1==o.y1)
									{
										o.x1 = bord.x1;
										// i+1 is the matched entry's index; swapping it with the
										// last entry puts the extended box where the next backward
										// scan starts.
										childs.set(i+1,childs.get(csize));
										childs.set(csize,o);
										
										return;
									}	
							}catch(Exception e){};
					}
				childs.add(bord);
			}
		
		/**
		 * Merges a line into an earlier one of the same master and design: a vertical line at the
		 * same x whose y range contains bord.y0, or a horizontal line at the same y whose x range
		 * contains bord.x0; otherwise appends a clone.
		 */
		void add_PEBorderLine(PEBorder bord)
			{
				int csize = childs.size()-1;
				PEBorder o = null;
				boolean bisv = bord.isVertical();
				boolean oisv;
				for(int i=csize;i>=0;)
					{
						try
							{
								o = (PEBorder) childs.get(i--);
								
								if(bord.y0 > o.y1&&(csize-i)>deltaVerticle)
									break;

								
								if(bord.isSameMaster(o)
										&& bord.isSameDesign(o))
									{
										oisv = o.isVertical();
										if(bord.x0 == o.x0
												&&bisv&&oisv
												&&bord.y0 >= o.y0&&bord.y0 <= o.y1)
											{
												o.concat(bord);
												// Only a vertical merge moves the merged line to the
												// end; a horizontal merge leaves it in place.
												childs.set(i+1,childs.get(csize));
												childs.set(csize,o);
												return;
											}
										if(bord.y0 == o.y0
												&& !bisv && !oisv
												&& bord.x0 >= o.x0
												&& bord.x0 <= o.x1)
											{
												o.concat(bord);
												return;
											}
									}
							}catch(Exception e){};
					}
				// A clone is stored because the consumer thread reuses the passed instance for
				// later batches.
				childs.add(bord.createClone());
				if(bisv) deltaVerticle++;
			}

		public int size()
			{
				return(childs.size());
			}
		
		
		/**
		 * Drops bord if a border of the same design already has its coordinates, concatenates it
		 * into the first same-design border it is VH-linked with, and otherwise appends it;
		 * setting join_i to the size ends the loop after the first hit.
		 */
		private void join(PEBorder bord)
			{
				boolean join_same = false;
				Object join_obj;
				int join_childsSize = childs.size();
				PEBorder join_cb = null;
				for(int join_i=0;join_i<join_childsSize;)
					{
						join_obj = get(join_i++);
						try
							{
								join_cb = (PEBorder) join_obj;
								if(join_cb.isSameDesign(bord))
									if(join_cb.isSameCoords(bord))
										{
											join_same = true;
											join_i = join_childsSize;
										} else 
										if(join_cb.isVHLinked(bord))
											{
												join_cb.concat(bord);
												join_i = join_childsSize;
												join_same = true;
											}
							}catch(Exception e){};
					}
				if(!join_same)
					add(bord);
			}
		

		
		/**
		 * Counts occurrences of int values; getMostFrequent gives the snap target, and callers
		 * treat a negative result as no candidate.
		 */
		private class KeyCounter
			{
				private IntHashTable keys = new IntHashTable();
				
				private void clear() { keys.clear(); }
				
				private void addValue(int value)
					{
						keys.incr(value);
					}
				
				private int getMostFrequent()
					{
						return(keys.getKey_fromBigValue());
					}
			}
			
		
		/**
		 * Reusable array of nearby borders for snapping, sized to the owning list; resetEngaged
		 * marks it stale so the next add or clear empties it first, and later adds append.
		 */
		private class BList
			{
				private PEBorder[] st = null;
				private int pc = 0;
				private boolean engaged = false;
				
				private final void alloc(int size)
					{
						st = new PEBorder[size];
					}
				
				private void resetEngaged()
					{
						engaged = true;
					}
				
				
				/**
				 * Reallocates only when the array is missing or shorter than the list, enough
				 * because one scan adds at most one entry per list item.
				 */
				private void clear()
					{
						if(engaged)
							{
								if(st == null)
									alloc(childs.size());
								else
								if(st.length < childs.size())
									alloc(childs.size());
								
								pc = 0;
								engaged = false;
							}
					}
				
				private void add(PEBorder bord)
					{
						clear();
						st[pc++] = bord;
					}
				
				private PEBorder get(int index)
					{
						return(st[index]);
					}
				
				private int size() { return(pc); }
			}
		private BList blist = new BList();
		
		
		/**
		 * Rebuilds the list into a fresh PEObjects: each border is first snapped against borders
		 * already placed there, then lines go through join, boxes and other border types are
		 * appended, and non-border items are copied in order. The static counter kc is created
		 * here, so autoAdjustX/Y rely on joinAll having run.
		 */
		public void joinAll()
			{
				dicotomicIndex = 0;
				
				int csize = childs.size();
				PEObjects child2 = new PEObjects(csize);
				kc = new KeyCounter();
				Object o=null;
				PEBorder peb;
				int lineType = 1;
				int boxType = 2;
				boolean isLine;
				boolean isBox;
				for(int i=0;i < csize;)
					{
						o = get(i++);
						if(o instanceof PEBorder)
							{
								peb = (PEBorder) o;
								isLine = peb.getType() == lineType;
								isBox = peb.getType() == boxType;
								
								child2.autoAdjust(peb);
								if(isLine)
									child2.join(peb);
								else	
									if(isBox)
										child2.add(peb);
									else
										{
											System.out.println(" * JoinAll : OTHER "+peb.getType());
											child2.add(o);
										}
							} else 
							child2.add(o);
					}
				
				// Only the rebuilt list is kept; child2's coordinate caches are dropped with it,
				// so each joinAll starts with empty caches.
				childs = child2.childs;
			}

		/**
		 * Paints only borders whose type equals type, in list order.
		 */
		public void paintType(Graphics g, int type)
			{
				int csize = childs.size();
				Object obj;
				for(int i=0;i<csize;i++)
					{
						obj = get(i);
						
						if(obj instanceof PEBorder)
							if(((PEBorder)obj).getType()==type)
								{ 
									currentObjectX = ((PEBorder) obj).x0;
									currentObjectY = ((PEBorder) obj).y0;
									((PEBorder)obj).paint(g); 
								}
					}
			}
		
		/**
		 * Background layer: PageBGImage components paint normally, PageClassicHeader components
		 * paint through paintInBg, other items are left to paintAll.
		 */
		public void paintBGImages(Graphics g)
			{
				int csize = childs.size();
				Object obj;
				for(int i=0; i < csize;)
					{
						obj = get(i++);
						if(obj instanceof PEObject)
							{
								PEObject peo = (PEObject) obj;
								if(peo.getComponent() instanceof PageBGImage)
									{
										currentObjectX = peo.rectangle.x;
										currentObjectY = peo.rectangle.y;
										peo.paint(g);
									} else
									if(peo.getComponent() instanceof PageClassicHeader)
										{
											currentObjectX = peo.rectangle.x;
											currentObjectY = peo.rectangle.y;
											peo.paintInBg(g);
										}	
							}
					}
			}
		
		/**
		 * Foreground layer: paints line borders and every PEObject except PageBGImage ones, which
		 * paintBGImages handles; box borders are not painted here.
		 */
		public void paintAll(Graphics g)
			{
				int maxx = 0;
				int csize = childs.size();
				Object obj;
				PEBorder pebo;
				for(int i=0; i < csize;)
					{
						obj = get(i++);
						if(obj instanceof PEBorder)
							{
								pebo = (PEBorder) obj;
								currentObjectX = pebo.x0;
								currentObjectY = pebo.y0;
								if(pebo.getType()==PEBorder.TYPE_LINE)
									{
										pebo.paint(g);
										maxx = max(maxx,pebo.x0);
										maxx = max(maxx,pebo.x1);
									}	
							} else
							if(obj instanceof PEObject)
								{
									PEObject peo = (PEObject) obj;
									if(peo.getComponent() instanceof PageBGImage)
										{
											continue;
										} 
									currentObjectX = ((PEObject) obj).rectangle.x;
									currentObjectY = ((PEObject) obj).rectangle.y;
									((PEObject) obj).paint(g);
								}
					}
			}
		
		/**
		 * Start index for the next objectsInWarningWith scan, taken from the first match of the
		 * previous scan.
		 */
		private int dicotomicIndex = 0;
		
		/**
		 * Collects into blist each border within padding reach of bo, scanning from dicotomicIndex
		 * to the end, and returns whether any was found. The next scan starts at half the position
		 * after the first match: a first match at index 9 gives i 10, so the next start is 5; with
		 * no match it restarts at 0.
		 */
		private boolean objectsInWarningWith(PEBorder bo)
			{
				blist.resetEngaged();
				
				int msize = childs.size();
				Object o = null;
				int istart = dicotomicIndex;
				dicotomicIndex = 0;
				for(int i=istart;i<msize;)
					{
						o = get(i++);
						
						try 
							{
								if(isInPaddingWith(bo,(PEBorder)o))
									{
										blist.add((PEBorder)o);
										if(dicotomicIndex == 0)
											dicotomicIndex = (int) (i>>1);
									}
							}catch(Exception e){}
					}

				// Clears first, so with no match in this round it reports zero.
				blist.clear();
				return(blist.pc > 0);
			}
		
		
		/**
		 * Static, so all instances share one counter; joinAll replaces it.
		 */
		private static KeyCounter kc = null;

		
		/**
		 * Each border in blist votes its x0 if within its own padding distance of x, else its x1
		 * if within range, and the most common vote wins. Example: x 102 with two borders whose x0
		 * is 100 (padding 2, limit 6) and one whose x1 is 105 gives 100. With no vote x stays;
		 * results are memoized per original value, -1 meaning no entry.
		 */
		private int autoAdjustX(int x)
			{
				int ox = x;
				int cx = cacheX.get(ox);
				if(cx != -1) return(cx);

				int otherSize = blist.size();
				PEBorder bo = null;
				kc.clear();
				int pad;
				for(int i=0;i<otherSize;)
					{
						bo = (PEBorder) blist.get(i++);

						pad = bo.getPadding();
						if(isInPaddingDistance(pad,x,bo.x0))
							{
								kc.addValue(bo.x0);
								continue;
							}
						if(isInPaddingDistance(pad,x,bo.x1))
							{
								kc.addValue(bo.x1);
								continue;
							}
					}
				
				int tx = x;
				int ttx = kc.getMostFrequent();
				if(ttx>=0) tx = ttx;
				
				cacheX.put(ox,tx);
				return(tx);
			}
		
		/**
		 * Same voting as autoAdjustX on the y ends, with its own cache.
		 */
		private int autoAdjustY(int y)
			{
				int oy = y;
				int cy = cacheY.get(oy);
				if(cy != -1) return(cy);

				int otherSize = blist.size();
				PEBorder bo = null;
				kc.clear();
				int pad;
				for(int i=0;i<otherSize;)
					{
						bo = (PEBorder) blist.get(i++);

						pad = bo.getPadding();
						if(isInPaddingDistance(pad,y,bo.y0))
							{
								kc.addValue(bo.y0);
								continue;
							}
						if(isInPaddingDistance(pad,y,bo.y1))
							{
								kc.addValue(bo.y1);
								continue;
							}
					}
				
				int ty = y;
				int tty = kc.getMostFrequent();
				if(tty>=0) ty = tty;
				
				cacheY.put(oy,ty);
				return(ty);
			}

		/**
		 * Snaps only when some placed border lies within padding reach; blist then holds those
		 * borders for the x and y votes.
		 */
		private void autoAdjust(PEBorder bo)
			{
				if(objectsInWarningWith(bo))
					{
						// t keeps the old x0, so a border with equal x ends gets both ends snapped
						// to the same value.
						int t = bo.x0;
						bo.x0 = autoAdjustX(bo.x0);
						if(t == bo.x1)
							bo.x1 = bo.x0;
						else
							bo.x1 = autoAdjustX(bo.x1);
												
						t = bo.y0;
						bo.y0 = autoAdjustY(bo.y0);
						// A border with both y ends equal keeps them equal after snapping.
						if(t == bo.y1)
							bo.y1 = bo.y0;
						else
							bo.y1 = autoAdjustY(bo.y1);
						

					}
			}

		public Dimension getViewSize()
			{
				return viewSize;
			}

		public void setViewSize(Dimension viewSize)
			{
				this.viewSize = new Dimension(viewSize);
			}
		
		/**
		 * Compares widths only; a height change is stored into viewSize but still counts as the
		 * same. Example: stored 800x600, given 800x700, returns true and stores 800x700. Returns
		 * false while no size is stored.
		 */
		public boolean isSameViewSize(Dimension vSize)
			{
				boolean res = false;
				if(viewSize != null)
					{
						if(viewSize.getWidth() != vSize.getWidth()
								|| viewSize.getHeight() != vSize.getHeight())
							System.out.println("* DIFFERENCE -> pageeditor.isSameViewSize(Only HORISZONTAL) : "+viewSize.getWidth()+","+viewSize.getHeight()+" :: "+vSize.getWidth()+","+vSize.getHeight());
						res = viewSize.getWidth() == vSize.getWidth(); 
						if(viewSize.getHeight() != vSize.getHeight())
							setViewSize(vSize);
					}
				
				return (res);
			}
	}
