/*
 * Shows the full details of one food item. The item's id comes from the launching intent. A
 * vertical list gets an inflated header (name, image, instructions) and a middle section holding a
 * two-column grid. A query is then posted to the server, and its JSON reply is parsed with Gson.
 * The first returned entry fills the header, and its nutrient values become unit-tagged rows in a
 * shared list that backs the grid.
 */
package lorlarix.bg.cn.com.ylyy.activity.fridge;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import lorlarix.bg.cn.com.ylyy.Adapter.FoodMiddleAdapter;
import lorlarix.bg.cn.com.ylyy.Adapter.FridgeFoodDetailsAllAdapter;
import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.FridgeFoodSearch;
import lorlarix.bg.cn.com.ylyy.bean.MearsureResultBean;
import lorlarix.bg.cn.com.ylyy.utils.Logger;

public class FridgeFoodDetailsAllActivity extends BaseActivity {

	private RecyclerView rv_food_details;
	private RelativeLayout rl_return;
	private FridgeFoodDetailsAllAdapter foodDetailsAdapter;
	private TextView tv_food_long,tv_cook_long;
	/**
	 * Rows for the nutrient grid; only addFoodListMore adds to it and nothing shown clears it, so
	 * each successful response appends to what is already there.
	 */
	private List<MearsureResultBean> mearsureResultBeanList = new ArrayList<MearsureResultBean>();
	private TextView tv_instructions,tv_name_food_big;
			
	private ImageView  iv_food_big;
	private RecyclerView rv_vitamin;
	/**
	 * Taken from the intent extra "id" and sent as foodBaseId in the lookup request.
	 */
	private String id;
	private TextView tv_name;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_food_details;
	}

	@Override
	protected void bindView(Bundle savedInstanceState) {
		Bundle bun = this.getIntent().getExtras();
		id = bun.getString("id");
		
		rv_food_details = (RecyclerView) this.findViewById(R.id.rv_food_details);
		rl_return = (RelativeLayout) this.findViewById(R.id.rl_return);

		tv_name = (TextView)findViewById(R.id.tv_name);
	}

	@Override
	protected void afterViewBind(Bundle savedInstanceState) {
		tv_name.setText("食材详情");
		LinearLayoutManager llm = new LinearLayoutManager(this);

		rv_food_details.setLayoutManager(llm);
		foodDetailsAdapter = new FridgeFoodDetailsAllAdapter(this);
		rv_food_details.setAdapter(foodDetailsAdapter);
		// The header and middle sections are created before findFood runs, so the fields the
		// response callback writes into (name, image, instructions, grid) are already assigned.
		setHeader(rv_food_details);
		setMiddle(rv_food_details);
		findFood(id);
		rl_return.setOnClickListener(new View.OnClickListener() {// 返回
					@Override
					public void onClick(View v) {
						FridgeFoodDetailsAllActivity.this.finish();
					}
				});
	}

	@Override
	public void initMsgNum() {

	}

	/**
	 * Inflates the header without attaching it to the list and keeps its name, image and
	 * instruction views in fields for the response callback to fill.
	 */
	private void setHeader(RecyclerView view) {
		View header = LayoutInflater.from(this).inflate(R.layout.item_fridge_food_details_header, view, false);
		tv_name_food_big = (TextView) header.findViewById(R.id.tv_name_food_big);
		iv_food_big = (ImageView) header.findViewById(R.id.iv_food_big);
		tv_instructions = (TextView) header.findViewById(R.id.tv_instructions);

		foodDetailsAdapter.setHeaderView(header);
	}

	/**
	 * Inflates the section holding the nutrient grid; the grid gets its layout manager here but
	 * its adapter only once data arrives.
	 */
	private void setMiddle(RecyclerView view) {
		View middle = LayoutInflater.from(this).inflate(R.layout.item_food_details_middle, view, false);
		rv_vitamin = (RecyclerView) middle.findViewById(R.id.rv_vitamin);

		GridLayoutManager gdm = new GridLayoutManager(this, 2);

		// 第18项占满整行
		gdm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// Each grid item takes one of the two columns except position 18, which takes
				// both; so items 0 and 1 share a row, items 2 and 3 the next.
				if (position == 18) {
					return 2;
				}

				return 1;
			}
		});

		rv_vitamin.setLayoutManager(gdm);
		foodDetailsAdapter.setMiddleView(middle);
	}

	/**
	 * Inflates a section with two text views and registers it through the adapter's setFourView.
	 */
	private void setMiddle4(RecyclerView rv_food_details) {
		View middle = LayoutInflater.from(this).inflate(R.layout.item_food_details_middlefour, rv_food_details, false);
		tv_food_long = (TextView) middle.findViewById(R.id.tv_food_long);
		tv_cook_long = (TextView) middle.findViewById(R.id.tv_cook_long);

		foodDetailsAdapter.setFourView(middle);
	}

	private void findFood(String foodBaseId) {// 查询单种食材信息

		// The login hash saved under "LHandToken"; an empty string is sent when none is stored.
		SharedPreferences shre = getSharedPreferences("LHandToken", MODE_PRIVATE);
		String hash = shre.getString("loginHash", "");
		String requestName;
		Map<String, String> params = new HashMap<>();
		params.put("loginHash", hash);
		params.put("foodBaseId", foodBaseId);
		requestName = "findFoodBase";
		// Posts loginHash and foodBaseId, plus a "requestName" entry set to findFoodBase, and
		// handles the reply in the callback below.
		MyXutils.post(this, "https://api.foodapp.example/service/blogic.do", params, "requestName", requestName, new XCallBack() {
			@Override
			public void onResponse(String response) {
				Logger.i("aa", "post请求成功" + response);
				Gson gson = new Gson();
				FridgeFoodSearch  fridgeFooslistitem = gson.fromJson(response, FridgeFoodSearch.class);

               // Only the first entry of the returned list is used for every field below.
               tv_name_food_big.setText(fridgeFooslistitem.getYlFoodBaseList().get(0).getFoodBaseName());
               // An empty instruction string is replaced by the placeholder text 暂无.
               if(fridgeFooslistitem.getYlFoodBaseList().get(0).getFoodBaseNutritionInstructions().equals("")){
            	   tv_instructions.setText("暂无");
               }else{
            	   tv_instructions.setText(fridgeFooslistitem.getYlFoodBaseList().get(0).getFoodBaseNutritionInstructions());
               }
            	   
            	   // The image is loaded only when a name is present; the URL is the base path
            	   // plus the name plus ".jpg", e.g. "abc" gives …/images/abc.jpg, center-cropped
            	   // with GIF animation kept.
            	   if(!fridgeFooslistitem.getYlFoodBaseList().get(0).getFoodBaseImg().equals("")){
            		   ImageOptions imageOption = new ImageOptions.Builder()
            			.setIgnoreGif(false)// 不忽略gif动画
            			.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            			.build();
            		   StringBuffer url = new StringBuffer();
		  				url.append("https://images.foodapp.example/caches/app/images/"+
		  						fridgeFooslistitem.getYlFoodBaseList().get(0).getFoodBaseImg()+".jpg" );
		  							 
		  				x.image().bind(iv_food_big, url.toString(),imageOption);
            	   }
			   
              // Eighteen nutrients are offered in a fixed order, but zero values are dropped, so
              // grid positions shift: if fat is 0, carbohydrate becomes position 2 instead of 3.
              addFoodListMore("能量", fridgeFooslistitem.getYlFoodBaseList().get(0).getFoodBaseEnergy());
              addFoodListMore("蛋白质", fridgeFooslistitem.getYlFoodBaseList().get(0).getFoodBaseProtein());
              addFoodListMore("脂肪", fridgeFooslistitem.getYlFoodBaseList().get(0).getFoodBaseFat());
              addFoodListMore("碳水化合物", fridgeFooslistitem.getYlFoodBaseList().get(0).getFoodBaseCho());
              addFoodListMore("维生素A", fridgeFooslistitem.getYlFoodBaseList().get(0).getFoodBaseVita());
              addFoodListMore("维生素B1", fridgeFooslistitem.getYlFoodBaseList().get(0).getFoodBaseVitb1());
              addFoodListMore("维生素B2", fridgeFooslistitem.getYlFoodBaseList().get(0).getFoodBaseVitb2());
              addFoodListMore("维生素B6", fridgeFooslistitem.getYlFoodBaseList().get(0).getFoodBaseVitb6());
              addFoodListMore("维生素B12", fridgeFooslistitem.getYlFoodBaseList().get(0).getFoodBaseVitb12());
              addFoodListMore("维生素C", fridgeFooslistitem.getYlFoodBaseList().get(0).getFoodBaseVitc());
              addFoodListMore("维生素D", fridgeFooslistitem.getYlFoodBaseList().get(0).getFoodBaseVitd());
              addFoodListMore("维生素E", fridgeFooslistitem.getYlFoodBaseList().get(0).getFoodBaseVite());
              addFoodListMore("叶酸", fridgeFooslistitem.getYlFoodBaseList().get(0).getFoodBaseFolate());
              addFoodListMore("烟酸", fridgeFooslistitem.getYlFoodBaseList().get(0).getFoodBaseNiacin());
              addFoodListMore("钙", fridgeFooslistitem.getYlFoodBaseList().get(0).getFoodBaseCa());
              addFoodListMore("镁", fridgeFooslistitem.getYlFoodBaseList().get(0).getFoodBaseMg());
              addFoodListMore("铁", fridgeFooslistitem.getYlFoodBaseList().get(0).getFoodBaseFe());
              addFoodListMore("锌", fridgeFooslistitem.getYlFoodBaseList().get(0).getFoodBaseZn());
               
			   rv_vitamin.setFocusableInTouchMode(false);
			   rv_vitamin.requestFocus();

			   
		    	// A new adapter is built on each response over the shared row list.
		    	FoodMiddleAdapter ma = new FoodMiddleAdapter(FridgeFoodDetailsAllActivity.this, mearsureResultBeanList);
		    	rv_vitamin.setAdapter(ma);
		}

			@Override
			public void onFail(String ex) {
            Logger.i("aa", "post请求失败" + ex);
		}
		});
	}
/**
 * Turns one nutrient value into a grid row. For example, ("蛋白质", 3.2) becomes a row of 3.2 with
 * unit g, while ("钙", 0) adds nothing.
 */
private void addFoodListMore(String name,double result){//存入数据
	
	// Exact comparison with zero, so only a value of exactly 0 is skipped.
	if(result!=0){
	MearsureResultBean mrb = new MearsureResultBean();
	mrb.setName(name);
	mrb.setResult(result);
	// The unit is chosen by matching the name against fixed groups; a name that matches no group
	// gets no unit set.
	if(name.equals("维生素A")){
		mrb.setUnit("μg");
	}
	if(name.equals("能量")){
		mrb.setUnit("kcal");
	}
	if(name.equals("维生素E")||name.equals("维生素B1")||name.equals("维生素B2")||name.equals("维生素B6")||name.equals("维生素C")
			||name.equals("烟酸")||name.equals("铁")||name.equals("锌")||name.equals("钙")
			||name.equals("镁")){
		mrb.setUnit("mg");
	}
	if(name.equals("维生素B12")||name.equals("维生素D")||name.equals("叶酸")){
		mrb.setUnit("μg");
	}
	
	if(name.equals("蛋白质")||name.equals("脂肪")||name.equals("碳水化合物")){
		mrb.setUnit("g");
	}
	
	// Appended in call order, which fixes the row's position in the grid.
	mearsureResultBeanList.add(mrb);
	}
	
}


}
